/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): the WebChromeClient of a
 * CordovaWebView. Written for this app; only the members the app uses.
 */
package org.apache.cordova;

import android.webkit.WebChromeClient;

/**
 * Overrides nothing, unlike Cordova's, which handles page dialogs and prompts.
 */
public class CordovaChromeClient extends WebChromeClient {

    protected final CordovaInterface cordova;
    protected CordovaWebView appView;

    public CordovaChromeClient(CordovaInterface cordova) {
        this.cordova = cordova;
    }

    public CordovaChromeClient(CordovaInterface ctx, CordovaWebView app) {
        this.cordova = ctx;
        this.appView = app;
    }

    public void setWebView(CordovaWebView view) {
        this.appView = view;
    }
}
