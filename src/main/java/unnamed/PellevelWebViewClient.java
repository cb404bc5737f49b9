/*
 * Keeps link navigation inside the same WebView and dismisses the progress dialog shared with
 * PellevelWebChromeClient once a page finishes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellevel.PellevelWebViewActivity;

/**
 * 网页内的链接在当前WebView中打开，页面加载完成后关闭进度对话框
 */
public final class PellevelWebViewClient extends WebViewClient {

    private PellevelWebViewActivity activity;

    public PellevelWebViewClient(PellevelWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true stops the system from handing the link to
        // another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProgressDialog progressDialog = PellevelWebViewActivity.getProgressDialog(activity);
        // The chrome client may already have dismissed and cleared the dialog at 100 percent,
        // hence the null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
            PellevelWebViewActivity.setProgressDialog(activity, null);
        }
    }
}
