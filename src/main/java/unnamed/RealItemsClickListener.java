/*
 * Click handler for a real-item row. A click on the row itself opens the detail popup, and a click
 * on the share text starts sharing that item; other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.wendou.RealItemsView;
import com.ccxz.dadsa.R;

public final class RealItemsClickListener implements View.OnClickListener {

    private RealItemsView itemsView;

    public RealItemsClickListener(RealItemsView itemsView) {
        this.itemsView = itemsView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.realItemsView: {
            RealItemsView.showDetailPopup(itemsView);
            break;
        }
        case R.id.textView_real_item_share: {
            RealItemsView.shareRealItem(itemsView);
            break;
        }
        }
    }
}
