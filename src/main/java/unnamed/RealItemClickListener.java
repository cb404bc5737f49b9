/*
 * Dispatches clicks in the detail panel by view id to RealItemDetailView's static helpers: the
 * feedback text opens feedback and the share button prepares sharing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.wendou.myitemdetial.RealItemDetailView;
import com.ccxz.dadsa.R;

/**
 * One listener serves the feedback text and the share button of the real item detail panel.
 */
public final class RealItemClickListener implements View.OnClickListener {

    private RealItemDetailView detailView;

    public RealItemClickListener(RealItemDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
        case R.id.textView_buy_item_feedback:
            RealItemDetailView.openFeedback(detailView);
            break;
        case R.id.button_buy_item_share:
            RealItemDetailView.prepareShare(detailView);
            break;
        }
    }
}
