/*
 * After a successful load, sets up the activity's web view and then dismisses the loading dialog,
 * on the handler thread it was posted to.
 */
package unnamed;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

final class LoadSuccessRunnable implements Runnable {

    private DailyLoadCallback outer;
    private final LoadingDialog2 callback;

    LoadSuccessRunnable(DailyLoadCallback outer, LoadingDialog2 callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        DailyCordovaWebViewActivity.initWebView(outer.activity);
        callback.dismiss();
    }
}
