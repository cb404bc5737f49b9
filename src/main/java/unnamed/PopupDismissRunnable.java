/*
 * dismissWithCallback posts this to close the popup window after the hide animation, then to
 * dispatch the chosen grade if there is one.
 */
package unnamed;

final class PopupDismissRunnable implements Runnable {

    private GradeFilterPopup popup;
    private final GradeSelection callback;

    PopupDismissRunnable(GradeFilterPopup popup, GradeSelection callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override public final void run() {
        this.popup.popupWindow.dismiss();
        if (this.callback != null) {
            this.callback.dispatch();
        }
    }
}
