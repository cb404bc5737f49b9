/*
 * When confirmed, lets the input view handle back first, and finishes the activity only when the
 * input view reports that it did not handle it.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerExitCheck implements ConfirmListener {
	
	private VIPAnswerActivity activity;
	
	public VipAnswerExitCheck(VIPAnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {

		if (!VIPAnswerActivity.getInputView(activity).handleBack()) {
			activity.finish();
		}
	}
}
