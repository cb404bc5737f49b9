/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): the CordovaWebViewClient
 * used from Android 3.0 on. Written for this app; only the members the app uses.
 */
package org.apache.cordova;

/**
 * Adds no shouldInterceptRequest, unlike Cordova's.
 */
public class IceCreamCordovaWebViewClient extends CordovaWebViewClient {

    public IceCreamCordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        super(cordova, view);
    }
}
