/*
 * When the tracker's handler runs it, pushes the tracker's current state fields to its controller.
 */
package unnamed;

final class VipAnswerStateRunnable implements Runnable {
	private VipAnswerStateTracker tracker;
	
	VipAnswerStateRunnable(VipAnswerStateTracker tracker) {
		this.tracker = tracker;	
	}
	
	@Override
	public void run() {
		VipAnswerStateTracker.notifyCallback(tracker);
	}
}
