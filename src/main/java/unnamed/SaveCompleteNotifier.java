/*
 * Passes a BitmapSaveTask's uri to its listener, reading the field when this runs rather than when
 * it was posted.
 */
package unnamed;

final class SaveCompleteNotifier implements Runnable {
	private BitmapSaveTask task;
	
	SaveCompleteNotifier(BitmapSaveTask task) {
		super();
		this.task = task;
	}
	
	@Override
	public final void run() {
		this.task.listener.onUriReady(this.task.uri);
	}
}
