/*
 * Opens the notice through AppUtils.openNotice, using the detail view's context as the activity;
 * the cast throws ClassCastException if that context is not an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.obnotix.wendou.myitemdetial.ItemDetailView;

/**
 * Opens the store notice from an item detail panel.
 */
public final class ItemNoticeClickListener implements View.OnClickListener {

    private ItemDetailView detailView;

    public ItemNoticeClickListener(ItemDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openNotice((Activity) detailView.getContext());
    }
}
