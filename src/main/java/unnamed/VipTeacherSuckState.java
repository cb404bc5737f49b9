/*
 * Supplies the texts, icon and code 4 for an inherited status of 2 or 3. The tracker tries it
 * last, and for those statuses VipAnswerDefaultState and VipGotQuestionState both decline, so this
 * state always supplies the fields then.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ccxz.dadsa.R;

public final class VipTeacherSuckState extends VipAnswerStateBase {
	public VipTeacherSuckState(Context context, int timeElapsed, int lastState, int state) {
		super(context, timeElapsed, lastState, state);
	}

	@Override
	public final boolean isApplicable() {
		return status == 3 || status == 2;
	}
	
	@Override
	public final String getAnswerStateText() {
		return context.getString(R.string.text_vip_answer_state_teacher_suck);
	}

	@Override
	public final int getStateCode() {
		return 4;
	}

	@Override
	public final Drawable getAnswerStateDrawable() {
		return context.getResources().getDrawable(R.drawable.image_vip_ansewr_state_teacher_suck);
	}
	
	@Override
	public final String getWorkStateText() {
		return context.getString(R.string.text_vip_work_state_teacher_suck);
	}
}
