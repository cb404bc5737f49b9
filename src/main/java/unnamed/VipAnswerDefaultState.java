/*
 * Tracks the early waiting stages of a VIP answer as a sub-stage from 0 to 3 that only moves
 * forward, and supplies the matching texts, icon and code. updateState moves the sub-stage using
 * the inherited status, lastStatus and elapsedTime, which it reads after the base class's
 * updateState has run. isApplicable then lets this state show only when the last state recorded on
 * the first update was 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ccxz.dadsa.R;

public final class VipAnswerDefaultState extends VipAnswerStateBase {
	public VipAnswerDefaultState(Context context, int timeElapsed, int lastState, int state) {
		super(context, timeElapsed, lastState, state);
	}
	
	/**
	 * Starts at 0 as an int field and never goes down. updateState stops at 2 or 3, and only
	 * isApplicable moves it from 2 to 3.
	 */
	private int state;
	private int baseTime;
	private int firstTime = -1;
	private int initialHint = -1;	//初始状态

	@Override
	public final void updateState(int timeElapsed, int state, int lastState) {
		super.updateState(timeElapsed, state, lastState);
		//如果设置firstTime变量未标记过，并且lastState的值与state值不相等，并且上次状态等于零，记录此时的时间点
		if (firstTime == -1 && state != lastState) {
			if (lastStatus == 0) {
				firstTime = timeElapsed;
			}
		}
		
		//如果initialHint变量未被标记，记录初始状态
		if (initialHint == -1) {
			initialHint = lastState;
		}
		
		if (this.state == 2 || this.state == 3) {
			//状态为2或3后不再变动
			return;
		}
		
		// While status stays at 0, the sub-stage follows time. Up to 10 seconds gives 0 and resets
		// baseTime, up to 120 seconds past baseTime gives 1, and anything later gives 2. For
		// example, with baseTime 8, an elapsed time of 100 gives 1 and an elapsed time of 130
		// gives 2.
		if (status == lastStatus && lastStatus == 0) {
			if (elapsedTime <= 10) {
				this.state = 0;
				this.baseTime = elapsedTime;
				return;
			}
			if (elapsedTime <= baseTime + 120) {
				this.state = 1;
				return;
			}
			this.state = 2;
		} else {
			// Any other pair of statuses moves the sub-stage on by one stage per call, capped at
			// 2.
			switch (this.state) {
			case 0:
				this.state = 1;
				break;
			case 1:
				this.state = 2;
				break;
			default:
				this.state = 2;
			}
		}
	}

	@Override
	public final boolean isApplicable() {
		boolean ret = false;
		// Changes state as a side effect, so it must be called once per update, as the tracker
		// does. Before the first update initialHint is -1, so the result is false.
		if (initialHint == 0) {
			//初始状态是否为默认状态
			if (status == 0) {
				//状态为0，可以触发默认状态
				ret = true;
			} else if (status == 3 || status == 2 || state == 3) {
				//状态为3或2，或者state为3时，不可以触发默认状态
				ret = false;
			} else if (state == 2) {
			    //默认状态触发时，变为3
				this.state = 3;
				ret = true;
			} else {
			    ret = true;
			}
		} else {
			ret = false;
		}
		return ret;
	}
	
	@Override
	public final String getAnswerStateText() {
		String ret = null;
		switch (state) {
		case 0:
			ret = context.getString(R.string.text_vip_answer_state_verify);
			break;
		case 1:
			ret = context.getString(R.string.text_vip_answer_state_analysis);
			break;
		case 2:
		case 3:
			ret = context.getString(R.string.text_vip_answer_state_match);
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public final Drawable getAnswerStateDrawable() {
		Drawable ret = null;
		switch (state) {
		case 0:
			ret = context.getResources().getDrawable(R.drawable.image_vip_ansewr_state_vefity);
			break;
		case 1:
			ret = context.getResources().getDrawable(R.drawable.image_vip_ansewr_state_analysis);
			break;
		case 2:
		case 3:
			ret = context.getResources().getDrawable(R.drawable.image_vip_ansewr_state_matched);
			break;
		default:
			break;
		}
		return ret;
	}
	
	@Override
	public final String getWorkStateText() {
		String ret = null;
		switch (state) {
		case 0:
			// The string array must hold at least three entries, since the sub-stage picks index
			// 0, 1 or 2.
			ret = context.getResources().getStringArray(R.array.array_vip_work_state_default)[0];
			break;
		case 1:
			ret = context.getResources().getStringArray(R.array.array_vip_work_state_default)[1];
			break;
		case 2:
		case 3:
			ret = context.getResources().getStringArray(R.array.array_vip_work_state_default)[2];
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public final int getStateCode() {
		// Maps sub-stages 0, 1 and 2 to codes 1, 2 and 3, and sub-stage 3 also gives code 3.
		return (state != 3) ? (state + 1) : 3;
	}
}
