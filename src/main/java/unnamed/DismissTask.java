/*
 * Runnable that closes a FilterPopupWindow at once, skipping its exit animation; it is posted
 * after a delay.
 */
package unnamed;

final class DismissTask implements Runnable {
	private FilterPopupWindow popupWindow;

	DismissTask(FilterPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public final void run() {
		popupWindow.dismissImmediately();
	}
}
