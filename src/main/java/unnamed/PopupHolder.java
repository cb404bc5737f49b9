/*
 * Public mutable record shared by the detail popup's listeners: the close and key listeners read
 * popupWindow from it when they fire, so it must be set before any of them runs.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.obnotix.network.entity.RealItem;
import com.jalsania.obnotix.wendou.myitemdetial.RealItemDetailView;

/**
 * State for one open real item detail popup. RealItemsView fills in popupWindow and detailView
 * after construction.
 */
public final class PopupHolder {

    public Activity activity;
    public RealItem item;
    public PopupWindow popupWindow;
    public RealItemDetailView detailView;
    /** 返回按钮监听器 */
    public View.OnKeyListener keyListener = new RealItemKeyListener(this);

    public PopupHolder(Activity activity, RealItem item) {
        super();
        this.activity = activity;
        this.item = item;
    }
}
