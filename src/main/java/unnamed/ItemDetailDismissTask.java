/*
 * Runnable that dismisses an ItemDetailPopup's window, so the dismissal can be posted to run
 * later.
 */
package unnamed;

final class ItemDetailDismissTask implements Runnable {

    private ItemDetailPopup popup;

    ItemDetailDismissTask(ItemDetailPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.popupWindow.dismiss();
    }
}
