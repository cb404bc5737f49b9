/*
 * Runnable that dismisses the DialogNetTag's dialog on whichever thread runs it; it is the
 * counterpart of ProgressStartTask.
 */
package unnamed;

/**
 * 取消等待对话框
 * 
 */
final class ProgressStopTask implements Runnable {
	private DialogNetTag owner;

	ProgressStopTask(DialogNetTag owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.dialog.dismiss();
	}
}
