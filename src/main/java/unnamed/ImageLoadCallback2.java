/*
 * Image-load listener used before sharing a real item. It shows a progress dialog when loading
 * starts and dismisses it when loading completes, fails or is cancelled. Only on completion does
 * it call RealItemsView.shareWithImage for the held view and share data, passing true.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.wendou.RealItemsView;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ImageLoadCallback2 implements ImageLoadListener3 {

    private final LoadingDialog2 progressHandler;
    private final ShareDataMap itemHolder;
    private RealItemsView itemsView;

    public ImageLoadCallback2(RealItemsView itemsView, LoadingDialog2 progressHandler,
            ShareDataMap itemHolder) {
        this.itemsView = itemsView;
        this.progressHandler = progressHandler;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onLoadingStarted() {
        progressHandler.show();
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {
        progressHandler.dismiss();
    }

    @Override
    public void onLoadingComplete(Bitmap loadedImage) {
        // The dialog is dismissed before the share call, so it is not left showing over the share
        // UI.
        progressHandler.dismiss();
        RealItemsView.shareWithImage(itemsView, itemHolder, true);
    }

    @Override
    public void onLoadingCancelled() {
        progressHandler.dismiss();
    }
}
