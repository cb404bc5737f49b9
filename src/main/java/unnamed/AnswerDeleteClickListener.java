/*
 * Tapping a row in state 3 removes it from the list, tells FileCache the answer's page is removed,
 * and redraws.
 */
package unnamed;

import android.view.View;

final class AnswerDeleteClickListener implements View.OnClickListener {
    private final AnswerItem item;

    private AnswerListAdapter adapter;

    AnswerDeleteClickListener(AnswerListAdapter outer, AnswerItem item) {
        this.adapter = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
	    adapter.items.remove(item);
        FileCache.notifyPageRemoved(item.answer);
        
        adapter.notifyDataSetChanged();
    }
}
