/*
 * Holds the state of a category drop-down and shows it through a CategoryPopup2 that is created on
 * the first show and reused afterwards. Each show copies the selected index in, refreshes the
 * indicator and the items, drops the popup below the anchor and posts a delayed dismiss.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ccxz.dadsa.R;

import java.util.List;

public final class CategoryPopup {
    public View anchor;
    public Context context;
    public CategoryViewController listener;
    public View contentView;
    public ListView listView;
    private CategoryPopup2 popupView;
    public String[] labels;
    public List<String>[] subItems;
    public PopupWindow popupWindow;
    public int popupOffset;
    public int selectedIndex;
    public int subIndex;

    public CategoryPopup(Context context, View view, int n) {
        this.subItems = null;
        this.subIndex = -1;
        this.context = context;
        this.anchor = view;
        this.popupOffset = 10;
    }

    public void show() {
        if (this.popupView == null) {
            // Labels, sub-items and listener are read only here, so they must be set before the
            // first show.
            this.popupView = new CategoryPopup2(this.context, this.anchor, this.popupOffset, this.labels, this.subItems, this.selectedIndex, this.listener);
        }
        this.popupView.selectedIndex = this.selectedIndex;
        this.popupView.indicator.select(this.popupView.selectedIndex, true);
        this.popupView.updateItems();
        this.popupView.popup.showAsDropDown(this.popupView.anchor, this.popupView.margin, 0);
        Handler handler = new Handler();
        Runnable runnable = new PopupDismissTask2(this);
        // The delay comes from a string resource parsed as an integer, so a non-numeric value
        // throws NumberFormatException.
        handler.postDelayed(runnable, Integer.valueOf(this.context.getResources().getString(R.string.popup_window_category_anim_duration)));
    }
}
