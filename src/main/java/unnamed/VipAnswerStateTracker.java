/*
 * Follows a VIP answer's progress and pushes text, hint, icon and code to a
 * VipAnswerStateController. start2 sets an initial state and starts the polling threads.
 * onStateResult turns a response into elapsed seconds and a state code, then runs updateState over
 * the ordered state objects. It posts pollRunnable so that notifyCallback reaches the controller
 * on the handler's thread, and the running flag is shared with the poller loop.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalsania.obnotix.network.entity.VipAnswerStateBean;

import java.util.ArrayList;
import java.util.List;

public final class VipAnswerStateTracker {
	
	private Context context;
	private List<VipAnswerStateBase> states;
	private static int baseInterval = 1000;
	public static final int pollIntervalMs = 5000;
	/**
	 * Equals 2000 ms, because baseInterval is already 1000 here: static fields initialize in
	 * declaration order.
	 */
	public static final int timeoutMs      = baseInterval * 2;
	int state;
	VipAnswerStateBean answerState;
	String stateText;
	String stateHint;
	Drawable stateIcon;
	int stateCode;
	long startTime;
	boolean running;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the tracker.
	 */
	Handler handler;
	Runnable pollRunnable;
	VipAnswerStateController callback;
	
	public VipAnswerStateTracker(Context context, VipAnswerStateController callback) {
		this.context = context;
		this.callback = callback;
		this.handler  = new Handler();
		this.pollRunnable = new VipAnswerStateRunnable(this);
	}
	
	static void onStateResult(VipAnswerStateTracker tracker, VipAnswerStateBean bean) {
		int status;
		if (bean.value != null) {
			status = bean.value.status;
		} else {
			status = 0;
		}
		long now = ApplicationStatusManager.getInstance().getServerTime();
		// Seconds since startTime, taken from the response's currTime or, when there is no value,
		// from ApplicationStatusManager's server time. For example, a start of 1000000 and a
		// currTime of 1065000 give 65.
		int timeElapsed = (int) ((bean.value != null ? bean.value.currTime : now) - tracker.startTime) / 1000;
		if (status == 4) {
			tracker.updateState(timeElapsed, 4, tracker.state);
			tracker.state = 4;
			tracker.handler.post(tracker.pollRunnable);
		} else if (bean.value != null && timeElapsed > (int) bean.value.expiredMilSecond / 1000) {
			// Expiry case: for example, 65 seconds elapsed against an expiredMilSecond of 60000,
			// which is 60 seconds, forces state 3.
			tracker.updateState(timeElapsed, 3, tracker.state);
			tracker.state = 3;
			tracker.handler.post(tracker.pollRunnable);
		} else {
			// A status below the current state is not applied: the current state is kept and
			// polling stops.
			if (status < tracker.state) {
				status = tracker.state;
				tracker.running = false;
			}
			// Runs before tracker.state is overwritten, because updateState must receive the
			// previous state as lastState.
			tracker.updateState(timeElapsed, status, tracker.state);
			tracker.handler.post(tracker.pollRunnable);
			tracker.state = status;
		}
	}
	
	public void start2(String questionId, long startTime, int state, long currentTime) {
		this.state = state;
		this.startTime = startTime;
		this.updateState((int)(currentTime - this.startTime) / 1000, this.state, this.state);
		handler.post(pollRunnable);
		VipAnswerStatePoller poller = new VipAnswerStatePoller(this, questionId);
		PollingRunnable pR = new PollingRunnable(this);
		// Set before either thread starts, so the poller's loop does not read false and exit at
		// once.
		running = true;
		new Thread(poller).start();
		new Thread(pR).start();
	}
	
	public void stop() {
		running = false;
	}
	
	static void notifyCallback(VipAnswerStateTracker tracker) {
		if (tracker.callback != null) {
			tracker.callback.setState(tracker.state);
			tracker.callback.setSubtitle(tracker.stateText);
			tracker.callback.setTitle(tracker.stateHint);
			tracker.callback.setImage(tracker.stateIcon);
			tracker.callback.setRating(tracker.stateCode);
		}
	}
	
	final void updateState(int timeElapsed, int newState, int lastState) {
		if (states == null) {
			states = new ArrayList<VipAnswerStateBase>();
			states.add(new VipAnswerDefaultState(context, timeElapsed, newState, lastState));
			states.add(new VipGotQuestionState(context, timeElapsed, newState, lastState));
			states.add(new VipTeacherSuckState(context, timeElapsed, newState, lastState));
		}
		// Tries the states in list order, and the first applicable one supplies all four fields.
		// Later states get no updateState call in that round, and if none applies the previous
		// fields stay.
		for (VipAnswerStateBase s : states) {
			s.updateState(timeElapsed, newState, lastState);
			if (s.isApplicable()) {
				this.stateText = s.getWorkStateText();
				this.stateHint = s.getAnswerStateText();
				this.stateIcon = s.getAnswerStateDrawable();
				this.stateCode = s.getStateCode();
				break;
			}
		}
	}
}
