/*
 * Mutable holder for one item-detail popup. The activity and item come from the constructor, and
 * VirtualItemDetailClickListener fills in the popup window and detail view before showing it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.obnotix.network.entity.VirtualItem;
import com.jalsania.obnotix.wendou.myitemdetial.ItemDetailView;

public final class ItemDetailPopup {

    public Activity activity;
    public VirtualItem item;
    public PopupWindow popupWindow;
    public ItemDetailView detailView;
    /** 返回按钮监听器 */
    public View.OnKeyListener keyListener = new ItemDetailKeyListener(this);

    public ItemDetailPopup(Activity activity, VirtualItem item) {
        super();
        this.activity = activity;
        this.item = item;
    }
}
