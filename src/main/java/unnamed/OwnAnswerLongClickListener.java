/*
 * Long-pressing one of the user's own answers logs an event and opens a delete menu anchored at
 * the row.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;

final class OwnAnswerLongClickListener implements View.OnLongClickListener {
    private final Answer answer;
	private final View anchorView;

    private AnswerListAdapter adapter;

    OwnAnswerLongClickListener(AnswerListAdapter outer, Answer answer, View anchorView) {
        this.adapter = outer;
        this.answer = answer;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onLongClick(View v) {
        Analytics.onEvent(adapter.context, "1319", "");

        AnswerDeleteMenu menu = new AnswerDeleteMenu(adapter.context);
		menu.answer = answer;
        // The adapter's AnswerActionHandler receives the menu's delete callbacks and removes the
        // row.
        menu.listener = adapter.actionCallback;
        menu.show(anchorView);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
