/*
 * Supplies the got-question texts, icon and code 4, and applies when the inherited status is 1.
 * The tracker checks it only after VipAnswerDefaultState, so it shows only when that state
 * declines.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ccxz.dadsa.R;

public final class VipGotQuestionState extends VipAnswerStateBase {
	public VipGotQuestionState(Context context, int timeElapsed, int lastState, int state) {
		super(context, timeElapsed, lastState, state);
	}

	@Override
	public final boolean isApplicable() {
		return status == 1;
	}
	
	@Override
	public final String getAnswerStateText() {
		return context.getString(R.string.text_vip_answer_state_got_question);
	}
	
	@Override
	public final int getStateCode() {
		// A fixed code, the same 4 that VipTeacherSuckState returns.
		return 4;
	}

	@Override
	public final Drawable getAnswerStateDrawable() {
		return context.getResources().getDrawable(R.drawable.image_vip_ansewr_state_got_question);
	}
	
	@Override
	public final String getWorkStateText() {
		return context.getString(R.string.text_vip_work_state_got_queston);
	}
}
