/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): the object the page's
 * cordova.js reaches as window._cordovaNative. Calls arrive on the bridge thread and are handed to
 * the web view. Written for this app.
 */
package org.apache.cordova;

import android.webkit.JavascriptInterface;

class NativeBridge {

    private final CordovaWebView webView;

    NativeBridge(CordovaWebView webView) {
        this.webView = webView;
    }

    /** exec(service, action, callbackId, argsJson) from the page; results come back asynchronously. */
    @JavascriptInterface
    public String exec(String service, String action, String callbackId, String arguments) {
        webView.exec(service, action, callbackId, arguments);
        // Always empty; Cordova returns the page's queued results here.
        return "";
    }
}
