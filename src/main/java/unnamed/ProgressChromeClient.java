/*
 * Cordova chrome client that mirrors a web page's load progress on the activity's progress bar.
 * Below 100 the bar shows the percentage, and at 100 it is hidden. The superclass handling runs
 * first, and nothing changes when the activity has no progress bar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;

/**
 * 获取Chrome Client在webView中加载网址的进度百分比
 */
public final class ProgressChromeClient extends CordovaChromeClient {

    /** 所属活动 */
    private AbstractCordovaActivity activity;

    /**
     * 创建一个显示加载进度的ChromeClient
     *
     * @param activity activity
     * @param ctx cordova host
     */
    public ProgressChromeClient(AbstractCordovaActivity activity, CordovaInterface ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (AbstractCordovaActivity.getProgressBar(activity) != null) {
            // Progress of 40 sets the bar to 40 and makes it visible; 100 hides it until a later
            // report below 100.
            if (newProgress < 100) {
                AbstractCordovaActivity.getProgressBar(activity).setProgress(newProgress);
                AbstractCordovaActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            } else {
                AbstractCordovaActivity.getProgressBar(activity).setVisibility(View.GONE);
            }
        }
    }
}
