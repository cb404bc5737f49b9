/*
 * Handles a tap in the category list. An item without sub-items is reported through selectItem and
 * closes the popup, while an item with sub-items shows the popup again with the new selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private CategoryPopup popup;

    public PopupItemClickListener(CategoryPopup categoryPopup) {
        this.popup = categoryPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Stored before the check because both branches read it.
        popup.selectedIndex = position;
        if (popup.subItems == null || popup.selectedIndex >= popup.subItems.length || popup.subItems[popup.selectedIndex] == null) {
            if (popup.listener != null) {
                popup.listener.selectItem(popup.selectedIndex);
            }
            popup.popupWindow.dismiss();
            return;
        }
        popup.show();
    }
}
