/*
 * Forwards image-loading events for an item's share image: the dialog is shown when loading starts
 * and dismissed on every end state. A completed load then hands the item view and its share data
 * to RealItemDetailView.shareImage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.wendou.myitemdetial.RealItemDetailView;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows the loading dialog while the item's share image loads; sharing starts only once the image
 * has loaded.
 */
public final class ShareImageLoadListener implements ImageLoadListener3 {

    private final LoadingDialog2 loadingDialog;
    private final ShareDataMap shareData;
    /**
     * The item view whose share is started once the image has loaded.
     */
    private RealItemDetailView itemView;

    public ShareImageLoadListener(RealItemDetailView itemView, LoadingDialog2 loadingDialog,
            ShareDataMap shareData) {
        this.itemView = itemView;
        this.loadingDialog = loadingDialog;
        this.shareData = shareData;
    }

    @Override
    public final void onLoadingStarted() {
        loadingDialog.show();
    }

    @Override
    public final void onLoadingFailed(String url, View view, FailReason failReason) {
        // Every end state dismisses the dialog, but only a completed load shares.
        loadingDialog.dismiss();
    }

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        loadingDialog.dismiss();
        // The loaded bitmap itself is not passed on; only the view and the share data are.
        RealItemDetailView.shareImage(itemView, shareData, true);
    }

    @Override
    public final void onLoadingCancelled() {
        loadingDialog.dismiss();
    }
}
