/*
 * Applies an adopt notice to the adapter: the row with the same aId is marked adopted and the
 * question's adoptNum goes up by one. The event with code 27 and the question id, and the redraw,
 * happen even when no row matched.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

final class AnswerAdoptListener2 implements AnswerCallback
{
    private AnswerListAdapter2 adapter;


    AnswerAdoptListener2(AnswerListAdapter2 answerListAdapter)
    {
        this.adapter = answerListAdapter;
    }

    @Override
    public final void onAnswer(Answer answer)
    {
        for (int i = 0; i < this.adapter.items.size(); ++i)
        {
            if (this.adapter.items.get(i).answer.aId == answer.aId)
            {
                this.adapter.items.get(i).answer.adopt();
                if (this.adapter.question != null)
                {
                    this.adapter.question.adoptNum++;
                }
                break;
            }
        }
        if (this.adapter.question != null)
        {
            Notifier.getInstance().postEvent(new EventMessage(27, this.adapter.question.id));
        }
        this.adapter.notifyDataSetChanged();
    }
}
