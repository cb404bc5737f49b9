/*
 * On click, builds an ItemDetailPopup for the clicked view's item and inflates a detail layout
 * chosen by item type. It wraps that layout in a focusable PopupWindow, binds the item, the
 * back-key listener and the close button, and shows the window over the activity's content view.
 * The popup object carries every piece to the key and close listeners.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.obnotix.wendou.VirtualItemsView;
import com.jalsania.obnotix.wendou.myitemdetial.ItemDetailView;
import com.ccxz.dadsa.R;

public final class VirtualItemDetailClickListener implements View.OnClickListener {

    private VirtualItemsView itemsView;

    public VirtualItemDetailClickListener(VirtualItemsView view) {
        itemsView = view;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be an Activity, or the cast fails.
        ItemDetailPopup popup = new ItemDetailPopup((Activity) itemsView.getContext(), itemsView.item);
        LayoutInflater inflater = LayoutInflater.from(popup.activity);
        // Type 3 uses the super-card layout; type 4 and every other type use the bubble layout.
        switch (popup.item.getItemTypeId()) {
        case 3:
            // The cast requires each layout's root to be an ItemDetailView.
            popup.detailView = (ItemDetailView) inflater.inflate(
                    R.layout.popup_window_item_detail_super_card, null);
            break;
        case 4:
            popup.detailView = (ItemDetailView) inflater.inflate(
                    R.layout.popup_window_item_detail_bubble, null);
            break;
        default:
            popup.detailView = (ItemDetailView) inflater.inflate(
                    R.layout.popup_window_item_detail_bubble, null);
            break;
        }
        popup.popupWindow = new PopupWindow(popup.detailView, -1, -1);
        popup.popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // A focusable popup takes key events, which the Back handling attached below relies on.
        popup.popupWindow.setFocusable(true);
        popup.popupWindow.setSoftInputMode(16);
        popup.detailView.setItem(popup.item);
        // The Back key reaches ItemDetailKeyListener, which dismisses the popup after a short
        // delay.
        popup.detailView.setOnKeyListener(popup.keyListener);
        popup.detailView.findViewById(R.id.button_buy_item_close).setOnClickListener(
                new ItemDetailCloseListener(popup));
        popup.popupWindow.showAtLocation((View) popup.activity.findViewById(android.R.id.content), 17, 0, 0);
    }
}
