/*
 * Reacts to share results: a cancel does nothing, and a completion logs the event and posts a
 * success toast half a second later.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

public final class DailyShareCallback implements ShareCallback {
    final DailyCordovaWebViewActivity activity;

    public DailyShareCallback(DailyCordovaWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareComplete() {
        LogDispatcher.log("BTNotification.SDK_SHARE_COMPLETE in DailyDetailActivity");
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new ShareSuccessToastRunnable(this), 500);
    }
}
