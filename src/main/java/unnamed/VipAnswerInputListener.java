/*
 * Collapses the guide, then clears the input view before setting the submitted text, so that text
 * replaces the previous content.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerInputListener implements TextSubmitCallback {

	private VIPAnswerActivity activity;
	
	public VipAnswerInputListener(VIPAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSubmitted(String msg) {
		VIPAnswerActivity.collapseGuide(activity);
		VIPAnswerActivity.getInputView(activity).clearContent();
		VIPAnswerActivity.getInputView(activity).setContent(msg);
	}
}
