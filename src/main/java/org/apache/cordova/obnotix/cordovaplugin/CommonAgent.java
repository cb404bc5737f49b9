/*
 * Cordova plugin that forwards analytics events from JavaScript. An event is either a plain event
 * id or a JSON object that Gson parses into a map. The two map actions, onStringMapEvent and
 * onRealTimeData, go through the same map call. Any other action is passed to the base plugin.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.AppUtils;
import unnamed.Analytics;

public class CommonAgent extends CordovaPlugin
{
  private static final String TAG = "CommonAgent";
  private static final String ACTION_ON_EVENT = "onEvent";
  private static final String ACTION_ON_STRING_MAP_EVENT = "onStringMapEvent";
  private static final String ACTION_ON_SEND_OR_WRITE = "onRealTimeData";
  
  @Override
  public boolean execute(String action, CordovaArgs args, CallbackContext context)
    throws JSONException
  {
    AppUtils.logAction(this, action, args);
    boolean result;
    String eventId;
    if ("onEvent".equals(action))
    {
      eventId = args.getString(0);
      // The event is sent with an empty label string.
      Analytics.onEvent(this.webView.getContext(), eventId, "");
      context.success();
      result = true;
    }
    else if ("onStringMapEvent".equals(action))
    {
      String jsonStr = args.getString(0);
      // Gson parses into a raw HashMap, so JSON numbers arrive as Double and nested objects arrive
      // as maps.
      HashMap<String, Object> map = new Gson().fromJson(jsonStr, HashMap.class);
      Analytics.onMapEvent(this.webView.getContext(), map);
      context.success();
      result = true;
      
      Log.i("CommonAgent", "onStringMapEvent args = " + map);
    }
    else if ("onRealTimeData".equals(action))
    {
      String jsonStr = args.getString(0);
      HashMap<String, Object> map2 = new Gson().fromJson(jsonStr, HashMap.class);
      Analytics.onMapEvent(this.webView.getContext(), map2);
      context.success();
      result = true;
      
      Log.i("CommonAgent", "onStringMapEvent args = " + map2);
    }
    else
    {
      // Unmatched actions go to CordovaPlugin's default execute, which reports them as not
      // handled.
      result = super.execute(action, args, context);
    }
    return result;
  }
}
