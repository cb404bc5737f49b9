/*
 * On any click, shows the input view's record panel with a VipAnswerSubmitConfirm that carries the
 * auto-submit flag. The evaluation dialog opens only after the panel is confirmed.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerSubmitClickListener implements View.OnClickListener {

	/**
	 * Package-private so that VipAnswerSubmitConfirm can reach the activity.
	 */
	VIPAnswerActivity activity;
	private final boolean autoSubmit;
	
	/**
	 * 
	 * 创建一个{@link VipAnswerSubmitClickListener}对象
	 * 
	 * @param autoSubmit 是否自动提交
	 * @param activity 所处的Activity
	 */
	public VipAnswerSubmitClickListener(VIPAnswerActivity activity, boolean autoSubmit) {
		this.activity = activity;
		this.autoSubmit = autoSubmit;
	}
	
	@Override
	public final void onClick(View v) {
		VIPAnswerActivity.getInputView(activity).showRecordPanel(
				new VipAnswerSubmitConfirm(this, autoSubmit), false);
	}

}
