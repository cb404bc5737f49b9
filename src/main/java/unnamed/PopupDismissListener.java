/*
 * When the category popup is dismissed, collapses the arrow only if the selected item has no
 * sub-item list and a listener is set.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private CategoryPopup popup;

    public PopupDismissListener(CategoryPopup categoryPopup) {
        this.popup = categoryPopup;
    }

    @Override
    public void onDismiss() {
        // An index past the end of the array counts as having no sub-items.
        if ((popup.subItems == null || popup.selectedIndex >= popup.subItems.length || popup.subItems[popup.selectedIndex] == null) && popup.listener != null) {
            popup.listener.collapseArrow();
        }
    }
}
