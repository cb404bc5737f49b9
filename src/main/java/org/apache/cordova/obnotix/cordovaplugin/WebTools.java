/*
 * Cordova plugin that dispatches native helpers by action name. Only "key_toast" is handled: it
 * shows a toast built from the text and length-code arguments and reports success. Any other
 * action returns false without touching the callback.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.widget.Toast;

import com.jalsania.obnotix.core.Core;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.AppUtils;

/**
 * 常用的原生功能调用
 *
 */
public class WebTools extends CordovaPlugin {

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        AppUtils.logAction(this, action, args);


        // The match is exact and case sensitive.
        if (action.equals("key_toast")) {
            return showToast(args, callbackContext);

        }

        return false;
    }

    /**
     * 提示
     *
     * @param args            - 参数: 0) text 正文,  1) length: 提示时间： 1-显示3.5s,其他-显示 2s
     * @param callbackContext 回调
     */
    private static boolean showToast(CordovaArgs args, CallbackContext callbackContext) {
        try {
            String text = args.getString(0);

            int length = args.getInt(1);
            // Only a length of exactly 1 picks the long toast; 0, 2 or any other integer falls to
            // the short one.
            if (length == 1) {
                //显示 3.5s
                Toast.makeText(Core.getInstance(), text, Toast.LENGTH_LONG).show();
                callbackContext.success();

            } else {
                //显示 2s
                Toast.makeText(Core.getInstance(), text, Toast.LENGTH_SHORT).show();
                callbackContext.success();
            }

        } catch (JSONException e) {
            // A missing or mistyped argument lands here and its JSON message goes to the error
            // callback. The method still returns true, because the action itself was recognised.
            e.printStackTrace();
            callbackContext.error(e.getMessage());
        }

        return true;
    }

}
