/*
 * Base of the states of the answer wait: each subclass decides from the stored elapsed time,
 * status and last status whether it applies, and which text, picture, work text and code it gives.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One state of the wait for a teacher's answer: keeps the last elapsed time and statuses it was
 * given, and tells the tracker whether it applies and what to show.
 */
public abstract class VipAnswerStateBase {
	protected Context context;
	protected int elapsedTime;
	protected int status;
	protected int lastStatus;

	public VipAnswerStateBase(Context context, int elapsedTime, int status, int lastStatus) {
		this.context = context;
		this.elapsedTime = elapsedTime;
		this.status = status;
		this.lastStatus = lastStatus;
	}

	/**
	 * Refreshes all three values together, so one state object can be asked again as the wait goes
	 * on.
	 */
	public void updateState(int elapsedTime, int status, int lastStatus) {
		this.elapsedTime = elapsedTime;
		this.status = status;
		this.lastStatus = lastStatus;
	}

	public abstract boolean isApplicable();

	public abstract String getAnswerStateText();

	public abstract Drawable getAnswerStateDrawable();

	public abstract String getWorkStateText();

	public abstract int getStateCode();
}
