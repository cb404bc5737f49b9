/*
 * Dismisses the popup's window; SuperCardPopup.hide posts this 200 ms later so the exit animation
 * plays first.
 */
package unnamed;

final class SuperCardDismissTask implements Runnable {

    private SuperCardPopup superCardPopup;

    SuperCardDismissTask(SuperCardPopup superCardPopup) {
        this.superCardPopup = superCardPopup;
    }

    @Override
    public final void run() {
        superCardPopup.popupWindow.dismiss();
    }
}
