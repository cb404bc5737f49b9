/*
 * Cordova plugin that reads an activity class name, a request code and an extras object from the
 * JavaScript arguments and passes them to AppUtils.switchWith. It relays that helper's success or
 * error to the page through the Cordova callback, and it accepts any action name.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.RequestCallback;

/**
 * Cordova 插件, 用于在 HTML 页面进行 Activity 的切换
 *
 */
public class Switcher extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppUtils.logAction(this, action, args);
        //读取参数
        String action_class = args.getString(0);
        int action_req_code = args.getInt(1);
        JSONObject action_extras = args.getJSONObject(2);
        //启动 activity
        AppUtils.switchWith(webView.getContext(), action_class, action_req_code, action_extras, new RequestCallback() {
            @Override
            public void success() {
                callbackContext.success();
            }

            @Override
            public void error(String error) {
                callbackContext.error(error);
            }
        });

        // True tells Cordova the action was handled; the outcome reaches JavaScript only through
        // the RequestCallback above.
        return true;

    }

}
