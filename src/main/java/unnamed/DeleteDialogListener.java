/*
 * Buttons of the second delete confirmation. The left button calls
 * MyQuestionActivity.deleteQuestion with the activity reached through parent.owner and the stored
 * position. The right button does nothing, so the question stays in the list.
 */
package unnamed;

import com.jalsania.obnotix.user.MyQuestionActivity;

final class DeleteDialogListener implements DialogButtonListener {
	private final int position;
	private DeleteConfirmCallback parent;

	DeleteDialogListener(DeleteConfirmCallback parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onButtonLeft() {
		MyQuestionActivity.deleteQuestion(this.parent.owner.activity, this.position);
	}

	@Override
	public final void onButtonRight() {
	}
}
