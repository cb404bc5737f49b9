/*
 * Keeps the activity's evaluating flag true only while page is below length and length is
 * positive. When the page is below length and the input is empty and shown, it also posts
 * VipAnswerScrollRunnable through the activity's handler to expand the guide.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerKeyboardListener implements PageCallback {
	
	/**
	 * 拥有者，拥有此{@link VipAnswerKeyboardListener}对象的{@link VIPAnswerActivity}
	 */
	final VIPAnswerActivity activity;
	
	/**
	 * 
	 * 创建一个{@link VipAnswerKeyboardListener}对象
	 * 
	 * @param activity {@link VIPAnswerActivity}对象
	 */
	public VipAnswerKeyboardListener(VIPAnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageChanged(int page, int length) {
		if (page < length && VIPAnswerActivity.isInputEmptyForOwner(activity)) {
			if (VIPAnswerActivity.getInputView(activity).isShown()) {
				VIPAnswerActivity.getHandler(activity).post(new VipAnswerScrollRunnable(this));
			}
		}
		
		// For example, page 2 of 3 sets evaluating, while page 3 of 3, or any page when length is
		// 0, clears it.
		if (page < length && length > 0) {
			VIPAnswerActivity.setEvaluating(activity, true);
		} else {
			VIPAnswerActivity.setEvaluating(activity, false);
		}
	}

	@Override
	public final boolean canLoadMore() {
		return false;
	}
}
