/*
 * Runnable that shows the soft keyboard for the popup's floor input; JumpFloorPopup.showAt posts
 * it after showing the popup.
 */
package unnamed;

/* default */final class JumpFloorShowKeyboardTask implements Runnable {
    private JumpFloorPopup popup;

	JumpFloorShowKeyboardTask(JumpFloorPopup popup) {
        this.popup = popup;
    }

    @Override
	public final void run() {
        AppUtils.showSoftInput(popup.floorInput);
    }
}
