/*
 * Shows page-load progress on a plain WebView activity's progress bar, hiding the bar at 100 and
 * otherwise showing the current value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalsania.obnotix.webview.WebViewActivity;

public final class WebViewProgressChromeClient extends WebChromeClient {
    private WebViewActivity activity;

    public WebViewProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // progressBar must be set before the page loads, since it is used without a null check.
        if(newProgress == 100){
            activity.progressBar.setVisibility(View.GONE);
        }else{
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(View.VISIBLE);
        }

    }
}
