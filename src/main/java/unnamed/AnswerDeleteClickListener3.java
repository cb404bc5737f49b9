/*
 * Click handler for a row whose send failed: it drops that row from the adapter's list, passes the
 * answer to FileCache.notifyPageRemoved and redraws.
 */
package unnamed;

import android.view.View;

final class AnswerDeleteClickListener3 implements View.OnClickListener
{
    private AnswerListAdapter2 adapter;
    private final AnswerItem item;


    AnswerDeleteClickListener3(AnswerListAdapter2 answerListAdapter, AnswerItem item)
    {
        this.adapter = answerListAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.items.remove(this.item);
        FileCache.notifyPageRemoved(this.item.answer);
        this.adapter.notifyDataSetChanged();
    }
}
