/*
 * Ties an image load to the share flow of the detail screen. A loading dialog is shown when the
 * load starts and dismissed on every outcome, and only a completed load goes on to
 * DailyDetailActivity.shareViaApp for the held activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class DailyDetailImageListener implements ImageLoadListener3 {

    private final LoadingDialog2 callback;
    private DailyDetailActivity activity;

    public DailyDetailImageListener(DailyDetailActivity activity, LoadingDialog2 loadingDialog) {
        this.activity = activity;
        callback = loadingDialog;
    }

    @Override
    public final void onLoadingStarted() {
        callback.show();
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
        callback.dismiss();
    }

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        callback.dismiss();
        // The loaded bitmap itself is not passed on; sharing is started from the activity alone.
        DailyDetailActivity.shareViaApp(activity);
    }

    @Override
    public final void onLoadingCancelled() {
        callback.dismiss();
    }
}
