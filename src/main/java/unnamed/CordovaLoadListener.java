/*
 * Turns each cache-update callback into a Runnable posted to the given Handler, so the UI work
 * runs on that handler's thread. The three tasks share this object: they read activity, and the
 * error and success tasks share hasError, which the error task sets and the success task reads.
 */
package unnamed;

import android.os.Handler;

import com.jalsania.obnotix.webview.CordovaWebViewActivity;

public final class CordovaLoadListener implements CacheUpdateListener {

    final CordovaWebViewActivity activity;
    private final Handler handler;
    private final LoadingDialog callback;

    /** 是否出错. */
    boolean hasError;

    public CordovaLoadListener(CordovaWebViewActivity activity, Handler handler, LoadingDialog callback) {

        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
        // Starts false; only a retryable error posted through onError sets it.
        hasError = false;
    }

    @Override
    public void onSuccess() {
        handler.post(new CordovaLoadSuccessTask(this, callback));
    }

    @Override
    public void onError(final Throwable exception, final boolean retryable) {
        handler.post(new CordovaLoadErrorTask(this, exception, retryable, callback));
    }

    @Override
    public void onFinish() {
        handler.post(new CordovaLoadFinishTask(this, callback));
    }
}
