/*
 * A plain WebChromeClient with default behavior; the activity passed to the constructor is
 * ignored.
 */
package unnamed;

import android.webkit.WebChromeClient;

import com.jalsania.obnotix.webview.DailyCordovaWebViewActivity;

public final class DailyChromeClient extends WebChromeClient {

    public DailyChromeClient(DailyCordovaWebViewActivity activity) {}
}
