/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): returns the result of one
 * exec call to the page through cordova.callbackFromNative. Written for this app; only the members
 * the app uses.
 */
package org.apache.cordova;

import android.util.Log;

import org.json.JSONObject;

public class CallbackContext {

    private final String callbackId;
    private final CordovaWebView webView;
    /** A callback answers once; later results are dropped, as in Cordova. */
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void sendPluginResult(PluginResult pluginResult) {
        if (finished) {
            Log.w("CallbackContext", "a second result for callback " + callbackId + " is dropped");
            return;
        }
        // Cordova leaves the callback open when a result asks to keep it; this stub closes it on
        // any result and always passes false.
        finished = true;
        PluginResult.Status status = pluginResult.getStatus();
        boolean success = status == PluginResult.Status.OK;
        webView.sendJavascript("cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + status.code + ",[" + pluginResult.getEncodedMessage() + "],false);");
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
