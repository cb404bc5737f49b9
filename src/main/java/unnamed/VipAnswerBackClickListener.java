/*
 * Handles the answer screen's back button by opening the input view's record panel with a cancel
 * prompt. Confirming that prompt through VipAnswerCancelRecordConfirm finishes the activity, and
 * any other view id is ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.ccxz.dadsa.R;

public final class VipAnswerBackClickListener implements View.OnClickListener {
	
	/**
	 * Package-private so that VipAnswerCancelRecordConfirm can finish this activity.
	 */
	VIPAnswerActivity activity;
	
	/**
	 * 
	 * 创建一个{@link VipAnswerBackClickListener}对象
	 * 
	 * @param activity 所处的{@link VIPAnswerActivity}的对象
	 */
	public VipAnswerBackClickListener(VIPAnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_answer_back:
			VIPAnswerActivity.getInputView(activity).showRecordPanelWithCancel(
					new VipAnswerCancelRecordConfirm(this), 
					false, R.string.text_cancel_record, R.string.text_is_cancel_record);
			break;
		default:
			break;
		}
	}

}
