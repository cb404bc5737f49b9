/*
 * Drives the activity's progress bar from Cordova page progress: at 100 the bar is hidden, and
 * below that it shows the current value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

public final class DailyProgressChromeClient extends CordovaChromeClient {

    private DailyCordovaWebViewActivity activity;

    public DailyProgressChromeClient(DailyCordovaWebViewActivity activity, CordovaInterface t, CordovaWebView view) {
        super(t, view);

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        // progressBar must be set before progress arrives, since it is used without a null check
        // and updated before the base class runs.
        if(newProgress == 100){
            activity.progressBar.setVisibility(View.GONE);
        }else{
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

}
