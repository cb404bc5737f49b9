package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.wendou.RealItemsView;

/**
 * Shows a progress dialog while the share image loads; the share only goes ahead once loading has
 * finished.
 */
public final class ImageLoadCallback2 implements ImageLoadingListener {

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
    public void onLoadStarted() {
        progressHandler.show();
    }

    @Override
    public void onLoadFailed(String url, View view, ImageLoadFailReason reason) {
        // Every end state dismisses the dialog, but only a completed load shares.
        progressHandler.dismiss();
    }

    @Override
    public void onLoadComplete(Bitmap loadedImage) {
        progressHandler.dismiss();
        // The loaded bitmap is unused; shareWithImage is called with the item data and true.
        RealItemsView.shareWithImage(itemsView, itemHolder, true);
    }

    @Override
    public void onLoadCancelled() {
        progressHandler.dismiss();
    }
}
