/*
 * Ties an image load to a loading dialog and a share. The dialog shows when loading starts and
 * closes on failure, cancel or completion, and only a completed load goes on to be shared.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

public final class ImageLoadCallback3 implements ImageLoadListener3
{
    private final LoadingDialog2 loadingDialog;
    private final ShareData shareData;
    private final ShareTarget shareTarget;

    public ImageLoadCallback3(LoadingDialog2 loadingDialog, ShareData shareData, ShareTarget shareTarget)
    {
        this.loadingDialog = loadingDialog;
        this.shareData  = shareData;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onLoadingStarted()
    {
        loadingDialog.show();
    }

    @Override
    public final void onLoadingFailed(String url, View view, FailReason failReason)
    {
        loadingDialog.dismiss();
    }

    @Override
    public final void onLoadingComplete(Bitmap bitmap)
    {
        // Share type and bitmap are set on the share data before share is called, so the target
        // receives them together.
        loadingDialog.dismiss();
        shareData.setShareType(1);
        shareData.setBitmap(bitmap);
        shareTarget.share(shareData);
    }

    @Override
    public final void onLoadingCancelled()
    {
        loadingDialog.dismiss();
    }
}
