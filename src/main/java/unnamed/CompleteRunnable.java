/*
 * Main-thread step for a finished share request: resets the ShareHelper's state, then reports
 * success to ShareManager.
 */
package unnamed;

final class CompleteRunnable implements Runnable {
	private MainThreadCallback callback;
	
	CompleteRunnable(MainThreadCallback callback) {
		super();
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		ShareHelper.resetState(this.callback.shareHelper);
		ShareManager.notifySuccess();
	}
}
