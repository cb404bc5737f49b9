/*
 * Handles delete-menu events for the adapter's rows: before a delete it dispatches a tick and logs
 * an analytics event, and after a delete it removes the matching row and refreshes the list.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

final class AnswerActionCallback implements AnswerActionListener2
{
    private AnswerListAdapter2 adapter;


    AnswerActionCallback(AnswerListAdapter2 answerListAdapter)
    {
        this.adapter = answerListAdapter;
    }

    @Override
    public final void onAnswerDeleting()
    {
        ListenerRegistry.dispatchTick(0);
        Analytics.onEvent(this.adapter.context2, "1320", "");
    }


    @Override
    public final void onAnswerDeleted(Answer answer)
    {
        int itemCount = this.adapter.items.size();
        for (int i = 0; i < itemCount; ++i)
        {
            AnswerItem eachItem = this.adapter.items.get(i);
            if (eachItem.answer.isSameAnswer(answer))
            {
                // Breaking right after the removal keeps the loop from indexing past the end,
                // since itemCount was read before the list shrank.
                this.adapter.items.remove(i);
                this.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
