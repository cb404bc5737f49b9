/*
 * Shows page load progress in a horizontal dialog whose reference is stored on the activity
 * through its static accessors, so PellevelWebViewClient can dismiss the same dialog. Progress
 * below 100 creates the dialog on first need and updates it; 100 dismisses it and clears the
 * stored reference.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pellevel.PellevelWebViewActivity;

/**
 * 网页加载时显示进度对话框，加载完成后关闭
 */
public final class PellevelWebChromeClient extends WebChromeClient {

    private PellevelWebViewActivity activity;

    public PellevelWebChromeClient(PellevelWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Read on every callback instead of cached, because PellevelWebViewClient may have cleared
        // it in between.
        ProgressDialog progressDialog = PellevelWebViewActivity.getProgressDialog(activity);
        if (newProgress < 100) {
            // Created only once per load; later updates reuse the stored dialog, so no second
            // dialog appears.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                PellevelWebViewActivity.setProgressDialog(activity, progressDialog);
                progressDialog.show();
            }
            progressDialog.setProgress(newProgress);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            PellevelWebViewActivity.setProgressDialog(activity, null);
        }
    }
}
