/*
 * Mirrors Cordova page-load progress onto the activity's progress bar, hiding the bar at 100 and
 * otherwise showing it with the current value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.jalsania.obnotix.webview.CordovaWebViewActivity;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

public final class CordovaProgressChromeClient extends CordovaChromeClient {

    private CordovaWebViewActivity activity;


    public CordovaProgressChromeClient(CordovaWebViewActivity activity, CordovaInterface t, CordovaWebView view) {
        super(t, view);

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
       // The bar is looked up on every call and skipped when absent, so pages still load in
       // layouts without one; the Cordova base handling has already run by this point.
       if (CordovaWebViewActivity.getProgressBar(activity) != null) {
           if (newProgress == 100) {
               CordovaWebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
           } else {
               CordovaWebViewActivity.getProgressBar(activity).setProgress(newProgress);
               CordovaWebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
           }
       }
    }

}
