/*
 * Runs on its own thread and requests the answer state for one question every 5000 ms while the
 * tracker's running flag is true, handing each response to a VipAnswerStateCallback.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

final class VipAnswerStatePoller implements Runnable {
	
	VipAnswerStateTracker tracker;
	private final String questionId;
	
	VipAnswerStatePoller(VipAnswerStateTracker tracker, String questionId) {
		this.tracker = tracker;
		this.questionId = questionId;
	}

	@Override
	public final void run() {
		while (tracker.running) {
			XNetTag tag = new XNetTag("GET_VIP_ANSWER_STATE");
			ObnotixApi.getVipAnswerState(tag, new VipAnswerStateCallback(this), questionId);
			try {
				Thread.sleep(VipAnswerStateTracker.pollIntervalMs);
			} catch (InterruptedException e) {
				// An interrupt is only logged, and the loop carries on until running becomes
				// false.
				e.printStackTrace();
			}
		}
	}
}
