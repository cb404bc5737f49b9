/*
 * Receives cache-update results and reposts each onto the given handler, so the success, error and
 * finish work in the runnables runs on that handler's thread; those runnables read the activity
 * field.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

public final class DailyLoadCallback implements CacheUpdateListener {

    final DailyCordovaWebViewActivity activity;

    private final LoadingDialog2 callback;
    private final Handler handler;

    public DailyLoadCallback(DailyCordovaWebViewActivity activity, Handler handler, LoadingDialog2 callback) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        handler.post(new LoadSuccessRunnable(this, callback));
    }

    @Override
    public void onError(Throwable t, boolean silent) {
        handler.post(new LoadErrorRunnable(this, t, silent, callback));
    }

    @Override
    public void onFinish() {
        // Finishing shows the loading dialog through CallbackRunnable2.
        handler.post(new CallbackRunnable2(this, callback));
    }
}
