/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): base class of the app's
 * plug-ins. The web view hands each exec call from the page to execute. Written for this app; only
 * the members the app uses.
 */
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    /** The web view this plug-in serves; set when the plug-in is created. */
    public CordovaWebView webView;

    /**
     * Runs an action. This form wraps the arguments and calls the CordovaArgs form.
     *
     * @return false when the action is unknown
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, new CordovaArgs(args), callbackContext);
    }

    /**
     * Runs an action; plug-ins override one of the execute forms.
     *
     * @return false when the action is unknown
     */
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
