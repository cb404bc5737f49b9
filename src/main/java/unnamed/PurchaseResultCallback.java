/*
 * Routes a purchase request's result to PurchaseView.onResult after the base callback has run its
 * own handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.wendou.purchase.PurchaseView;

/**
 * Passes the server's answer to a purchase request on to the purchase panel.
 */
final class PurchaseResultCallback extends XNetCallback {

    private PurchaseView purchaseView;

    PurchaseResultCallback(PurchaseView purchaseView) {
        this.purchaseView = purchaseView;
    }

    @Override
    public final void onSuccess(XNetTag tag, String text, NetResponse response) {
        super.onSuccess(tag, text, response);
        // Success always passes a null message.
        purchaseView.onResult(null, true);
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        // The message is the throwable's text, or null when no throwable was given.
        purchaseView.onResult(throwable == null ? null : throwable.getMessage(), false);
    }
}
