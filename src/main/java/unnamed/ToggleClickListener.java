package unnamed;

import android.view.View;

/**
 * Opens the comment page of the bound answer at its list position.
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
        // Passes false as the third argument to openCommentChat for this answer and position.
        this.controller.openCommentChat(this.item.answer, false, this.position);
    }
}
