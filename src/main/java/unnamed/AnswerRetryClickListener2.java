/*
 * Retry tap on a row in the error state: the row goes back to type 0, the sending state, is
 * redrawn, and the answer is passed to FileCache.notifyPageAdded.
 */
package unnamed;

import android.view.View;

final class AnswerRetryClickListener2 implements View.OnClickListener
{
    private AnswerListAdapter2 adapter;
    private final AnswerItem item;


    AnswerRetryClickListener2(AnswerListAdapter2 answerListAdapter, AnswerItem item)
    {
        this.adapter = answerListAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        this.item.type = 0;
        this.adapter.notifyDataSetChanged();
        FileCache.notifyPageAdded(this.item.answer);
    }
}
