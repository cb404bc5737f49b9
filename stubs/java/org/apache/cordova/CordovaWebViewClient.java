/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): the WebViewClient of a
 * CordovaWebView. Written for this app; only the members the app uses.
 */
package org.apache.cordova;

import android.webkit.WebViewClient;

/**
 * Overrides nothing; Cordova's handles links and page events.
 */
public class CordovaWebViewClient extends WebViewClient {

    protected final CordovaInterface cordova;
    protected CordovaWebView appView;

    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }

    public void setWebView(CordovaWebView view) {
        this.appView = view;
    }
}
