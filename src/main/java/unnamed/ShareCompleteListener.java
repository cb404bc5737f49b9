/*
 * Reacts to the end of a share: a cancel does nothing, while completion logs the event and posts a
 * success toast 500 ms later.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;

public final class ShareCompleteListener implements ShareCallback {
    final DailyDetailActivity activity;

    public ShareCompleteListener(DailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareCancel() {

    }

    @Override
    public final void onShareComplete() {
        LogDispatcher.log("BTNotification.SDK_SHARE_COMPLETE in DailyDetailActivity");
        // A Handler built here binds to the calling thread's looper, so this needs to run on a
        // looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new ShareSuccessToast(this), 500L);
    }
}
