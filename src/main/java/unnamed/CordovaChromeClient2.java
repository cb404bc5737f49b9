/*
 * A plain WebChromeClient with no overrides; the constructor takes an activity but does not keep
 * it.
 */
package unnamed;

import android.webkit.WebChromeClient;

import com.jalsania.obnotix.webview.CordovaWebViewActivity;

public final class CordovaChromeClient2 extends WebChromeClient {

    public CordovaChromeClient2(CordovaWebViewActivity activity) {
        super();
    }
}
