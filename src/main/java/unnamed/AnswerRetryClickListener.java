/*
 * Tapping a failed row (type 2) puts it back into the sending state and hands its answer to
 * FileCache.notifyPageAdded again.
 */
package unnamed;

import android.view.View;

final class AnswerRetryClickListener implements View.OnClickListener {
    private final AnswerItem item;

    private AnswerListAdapter adapter;

    AnswerRetryClickListener(AnswerListAdapter outer, AnswerItem item) {
        this.adapter = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.type = 0;

        // Redraws first, so the row shows sending before FileCache is notified.
        adapter.notifyDataSetChanged();

        FileCache.notifyPageAdded(item.answer);
    }
}
