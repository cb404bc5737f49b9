/*
 * Handles a cache-load error on the handler thread. The stack trace always goes to standard error;
 * unless the error is silent, the loading dialog is dismissed and the activity's network-error
 * layout is shown.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

final class LoadErrorRunnable implements Runnable {

    private DailyLoadCallback outer;
    private final Throwable error;
    private final boolean silent;
    private final LoadingDialog2 callback;

    LoadErrorRunnable(DailyLoadCallback outer, Throwable error, boolean silent, LoadingDialog2 callback) {
        this.outer = outer;
        this.error = error;
        this.silent = silent;
        this.callback = callback;
    }

    @Override
    public void run() {
        error.printStackTrace(System.err);
        if (!silent) {
            callback.dismiss();
            DailyCordovaWebViewActivity.getNetErrorLayout(outer.activity).setVisibility(View.VISIBLE);
        }
    }
}
