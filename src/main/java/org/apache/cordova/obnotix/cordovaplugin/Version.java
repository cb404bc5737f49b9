/*
 * Cordova plugin that, for any action and ignoring its arguments, asks the VersionChecker bound to
 * the web view's context to check the version with Core's instance and false. It never answers the
 * callback context.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import com.jalsania.obnotix.core.Core;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;

import unnamed.AppUtils;
import unnamed.VersionChecker;

/**
 * Cordova 插件, 用于检查版本更新
 */
public class Version extends CordovaPlugin {

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        AppUtils.logAction(this, action, args);
        //监测更新
        VersionChecker.getInstance(webView.getContext())
                      .checkVersion(Core.getInstance(), false);

        return true;
    }


}
