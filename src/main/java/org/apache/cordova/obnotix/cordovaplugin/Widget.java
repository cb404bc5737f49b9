/*
 * Cordova plugin with one action, showImageDetail, which opens ImageDetailAndProcessActivity with
 * the first argument as its IMAGE_PATH extra and then reports success. Any other action gets an
 * error message through the callback, and execute returns false for it.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.content.Intent;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.AppUtils;

/**
 * 打开图片详情界面
 *
 */
public class Widget extends CordovaPlugin {

    /**
     * 打开图片详情，显示
     */
    public static final String KEY_SHOWIMAGEDETAIL = "showImageDetail";

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        AppUtils.logAction(this, action, args);

        // The comparison is exact and case sensitive against KEY_SHOWIMAGEDETAIL.
        if (action.equals(KEY_SHOWIMAGEDETAIL)) {
            return showImageDetail(args, callbackContext);

        } else {
            callbackContext.error("action 无效");
        }

        return false;
    }

    /**
     * 打开图片详情，显示
     *
     * @param args            - 参数: 0) filepath 为 url
     * @param callbackContext 回调
     */
    private boolean showImageDetail(CordovaArgs args, CallbackContext callbackContext) {
        try {
            String filepath = args.getString(0);
            //打开
            Intent intent = new Intent(webView.getContext(), ImageDetailAndProcessActivity.class);
            intent.putExtra("IMAGE_PATH", filepath);
            // NEW_TASK lets startActivity succeed even when the web view's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
            //返回
            callbackContext.success();
            return true;

        } catch (JSONException e) {
            // On a missing or non-string first argument, the page receives a fixed error message
            // and the method returns false.
            e.printStackTrace();
            callbackContext.error("调用失败");
        }

        return false;
    }

}
