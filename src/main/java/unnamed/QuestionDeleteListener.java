/*
 * Handles the more-menu click on a question. For a position inside activity.questions, it stores a
 * new DeleteConfirmDialog wrapping a DeleteConfirmCallback as the activity's loader, then shows
 * that dialog anchored on the list view. Positions outside the list are ignored.
 */
package unnamed;

import com.jalsania.obnotix.user.MyQuestionActivity;

public final class QuestionDeleteListener implements MoreMenuListener {
	/**
	 * Package-visible because DeleteConfirmCallback and DeleteDialogListener read the activity
	 * through it.
	 */
	final  MyQuestionActivity activity; 

	public QuestionDeleteListener(MyQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onMoreClick(int position) {
		if (position >= 0 && position < this.activity.questions.size()) {
			MyQuestionActivity.setLoader(this.activity, new DeleteConfirmDialog(this.activity,
					new DeleteConfirmCallback(this, position)));
			MyQuestionActivity.getLoader(this.activity).dialog.show(this.activity.listView);
		}
	}
}
