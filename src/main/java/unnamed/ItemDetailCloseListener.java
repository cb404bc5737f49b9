/*
 * Click handler that dismisses the ItemDetailPopup's popupWindow, whatever view was clicked.
 */
package unnamed;

import android.view.View;

/**
 * Closes the virtual item detail popup.
 */
final class ItemDetailCloseListener implements View.OnClickListener {

    private ItemDetailPopup popup;

    ItemDetailCloseListener(ItemDetailPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
    }
}
