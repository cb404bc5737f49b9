/*
 * Ties an image load to the loading dialog: the dialog shows when loading starts and is dismissed
 * on failure, cancel or completion. Only a completed load goes on to start the daily share from
 * the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class DailyImageLoadListener implements ImageLoadListener3 {
    private DailyCordovaWebViewActivity activity;
    private final LoadingDialog2 callback;

    public DailyImageLoadListener(DailyCordovaWebViewActivity activity,LoadingDialog2 callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted() {
        callback.show();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        callback.dismiss();
    }

    //网络图片请求成功
    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        // The loaded bitmap itself is not used here.
        callback.dismiss();
        DailyCordovaWebViewActivity.shareDaily(activity);
    }

    @Override
    public void onLoadingCancelled() {
        callback.dismiss();
    }
}
