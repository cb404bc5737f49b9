/*
 * Runnable that shows the DialogNetTag's dialog on whichever thread runs it.
 */
package unnamed;

/**
 * 显示等待对话框
 * 
 */
final class ProgressStartTask implements Runnable {
	private DialogNetTag owner;

	ProgressStartTask(DialogNetTag owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.dialog.show();
	}
}
