/*
 * Closes a CancelCollectPopup's window; hide posts it with a 200 ms delay.
 */
package unnamed;

final class PopupDismissTask implements Runnable {

  private CancelCollectPopup popup;

  PopupDismissTask(CancelCollectPopup popup) {
    this.popup = popup;
  }

  @Override
  public void run() {
    popup.popupWindow.dismiss();
  }
}
