/*
 * Main-thread step for a cancelled share request: resets the ShareHelper's state, then reports
 * failure to ShareManager.
 */
package unnamed;

final class CancelRunnable implements Runnable {
	private MainThreadCallback callback;
	
	CancelRunnable(MainThreadCallback callback) {
		super();
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		ShareHelper.resetState(this.callback.shareHelper);
		ShareManager.notifyFailure();
	}
}
