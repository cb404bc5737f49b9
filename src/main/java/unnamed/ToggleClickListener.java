package unnamed;

import android.view.View;

/**
 * Toggles the bound answer's expanded state at its list position.
 */
final class ToggleClickListener implements View.OnClickListener {
    private final AnswerItem item;
    private final int position;

    private AnswerListAdapter controller;

    ToggleClickListener(AnswerListAdapter answerListController, AnswerItem item, int position) {
        this.controller = answerListController;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Passes false as the third argument to handleToggle for this answer and position.
        AnswerListAdapter.handleToggle(this.controller, this.item.answer, false, this.position);
    }
}
