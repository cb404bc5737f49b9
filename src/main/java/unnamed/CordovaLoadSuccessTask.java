/*
 * Runs on the handler's thread after the cache update succeeds. It shows the network-error layout
 * if a retryable error was flagged earlier, then initialises the web view and dismisses the
 * loading dialog.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.webview.CordovaWebViewActivity;

final class CordovaLoadSuccessTask implements Runnable {

    private final LoadingDialog callback;
    private CordovaLoadListener owner;

    CordovaLoadSuccessTask(CordovaLoadListener owner, LoadingDialog callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {

        if (owner.hasError) {
            CordovaWebViewActivity.getNetErrorLayout(owner.activity).setVisibility(
                    View.VISIBLE);
        }
        // The web view is initialised even when the error flag is set.
        CordovaWebViewActivity.initWebView(owner.activity);
        callback.dismiss();
    }
}
