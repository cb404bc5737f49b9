/*
 * Cordova plugin that moves data between JavaScript and native code. A push parses a JSON string
 * into the class that TransferDataConfig registers for the given key, then stores the result in
 * WebCacheDataCenter. A pull answers one of three fixed target names with a string. Any action
 * other than push or pull is handled as a push.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.util.Log;

import com.jalsania.webcache.datacenter.TransferDataConfig;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.network.entity.Ad;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.AppUtils;
import unnamed.ConfigManager;
import unnamed.UserManager;

public class DataTransfer extends CordovaPlugin
{
  @Override
  public boolean execute(String action, CordovaArgs args, CallbackContext context)
  {
    AppUtils.logAction(this, action, args);
    if (action.equals("push")) {
      return pushData(args, context);
    }

    if (action.equals("pull")) {
      return pullData(args, context);
    }

    return pushData(args, context);
  }

  private static boolean pushData(CordovaArgs args, CallbackContext context) {
    try {
      String key = args.getString(0);
      String dataTransfer = args.getString(1);
      Log.i("DataTransfer", "dataTransfer=" + dataTransfer);
      // The key picks the target class and is also used as the storage key.
      Class clazz = TransferDataConfig.getInstance().getJsonClass(key);
      Object o = new Gson().fromJson(dataTransfer, clazz);
      WebCacheDataCenter.getInstance().saveOrUpdate(key, o);
      context.success();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return true;
  }

  private static boolean pullData(CordovaArgs args, CallbackContext context) {
    try {
      String dataTransfer = args.getString(0);
      if (dataTransfer.equals("dataTransfer_target_IsLogin")) {
        // The login flag is sent as the text true or false.
        context.success(UserManager.getInstance().isLoggedIn() + "");
        return true;
      }
      if (dataTransfer.equals("dataTransfer_target_shopBanner_imageUrl")) {
        // Sends a JSON array of each ad's picture URL in ad order, for example ["u1","u2"].
        List<Ad> ads = ConfigManager.getInstance().getConfig().ads;
        List<String> urlList = new ArrayList();
        for (Ad ad : ads) {
          urlList.add(ad.picUrl);
        }
        context.success(new Gson().toJson(urlList));
        return true;
      }
      if (dataTransfer.equals("dataTransfer_target_hasPassVerify")) {
        context.success("true");
        return true;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Returning false for an unrecognized target lets Cordova report the action as invalid.
    return false;
  }
}
