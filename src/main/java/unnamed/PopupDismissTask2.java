/*
 * Dismisses the category popup's window; CategoryPopup.show posts this after the animation delay.
 */
package unnamed;

final class PopupDismissTask2 implements Runnable {
    private CategoryPopup popup;

    PopupDismissTask2(CategoryPopup categoryPopup) {
        this.popup = categoryPopup;
    }

    @Override
    public void run() {
        popup.popupWindow.dismiss();
    }
}
