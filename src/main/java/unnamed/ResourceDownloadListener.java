/*
 * Reacts to a web resource download for an AbstractCordovaActivity. Success hides the loading
 * state and sets up the web view. An error also hides the loading state, posts ShowWebViewRunnable
 * to reveal the error view, and logs and reports the exception.
 */
package unnamed;

import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

public final class ResourceDownloadListener implements CacheUpdateListener {
    final AbstractCordovaActivity activity;

    public ResourceDownloadListener(AbstractCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // The loading indicator is hidden before the page opens, matching onRefreshRequested in
        // onFinish, which DataSynchronizer calls when the sync starts.
        this.activity.onCloseRequested();
        LogDispatcher.log("下载资源完成，打开web页");
        AbstractCordovaActivity.accessSetupWebView(this.activity);
    }

    @Override
    public final void onError(Throwable error, boolean isNetConnected) {
        this.activity.onCloseRequested();
        LogDispatcher.log("下载资源出现故障，提示网络不给力~");
        // Posting runs the error-view change through the web view's message queue instead of
        // directly in this callback.
        this.activity.webView.post(new ShowWebViewRunnable(this));
        LogDispatcher.logException(error);
        error.printStackTrace(System.err);
        ExceptionReporter.report(error, null);
    }

    @Override
    public final void onFinish() {
        this.activity.onRefreshRequested();
    }
}
