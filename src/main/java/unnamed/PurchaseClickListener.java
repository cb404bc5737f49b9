/*
 * Handles clicks for three views of the purchase panel by view id: the buy button sends a shop
 * request whose answer goes to PurchaseResultCallback, the close button hides the panel, and the
 * notice text opens the notice screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jalsania.obnotix.wendou.purchase.PurchaseSuperCardView;
import com.ccxz.dadsa.R;

/**
 * One listener serves the buy button, the close button and the notice text of the purchase panel.
 */
public final class PurchaseClickListener implements View.OnClickListener {

    private PurchaseSuperCardView purchaseView;

    public PurchaseClickListener(PurchaseSuperCardView purchaseView) {
        this.purchaseView = purchaseView;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three handled below are ignored.
        switch (v.getId()) {
        case R.id.button_buy_item_buy:
            // The server checks the wendou balance and takes the price; the panel only shows the
            // answer it gets back.
            ObnotixApi.shop(new DialogNetTag("NET_SHOPPING", purchaseView.getContext(), R.string.text_please_wait),
                    purchaseView.goodsId, purchaseView.count, new PurchaseResultCallback(purchaseView));
            // goodsId and count are read at click time, so the request uses the panel's values at
            // that moment; DialogNetTag carries the please-wait text for the request.
            break;
        case R.id.button_buy_item_close:
            // Only hides the panel; its goods and count stay as they are.
            purchaseView.setVisibility(View.GONE);
            break;
        case R.id.textView_buy_item_notice:
            // The cast requires the panel's context to be an Activity, otherwise it throws
            // ClassCastException.
            AppUtils.openNotice((Activity) purchaseView.getContext());
            break;
        }
    }
}
