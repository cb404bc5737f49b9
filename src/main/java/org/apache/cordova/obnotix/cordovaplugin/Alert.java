/*
 * Cordova plugin that shows either a toast or a two-button confirm dialog, built from JavaScript
 * arguments. execute routes by action name. A toast reports success as soon as it is shown, while
 * the dialog answers later through the captured callback: 0 for the left button, 1 for the right.
 * Unknown actions return true without using the callback.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.widget.Toast;

import com.jalsania.obnotix.core.Core;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogButtonListener;

public class Alert extends CordovaPlugin
{
  @Override
  public boolean execute(String action, CordovaArgs args, CallbackContext context)
  {
    AppUtils.logAction(this, action, args);
    if (action.equals("toast"))
    {
      return showToast(args, context);
    }
    if (action.equals("alert")) {
      return showAlert(args, context);
    }
    return true;
  }
  
  private static boolean showToast(CordovaArgs args, CallbackContext context)
  {
    try
    {
      String text = args.getString(0);
      // A duration of 1 selects a long toast; any other value gives a short one.
      int duration = args.getInt(1);
      if (duration == 1)
      {
        // The toast uses the application-wide Core instance as its context, not the web view's
        // context.
        Toast.makeText(Core.getInstance(), text, Toast.LENGTH_LONG).show();
        context.success();
      }
      else
      {
        Toast.makeText(Core.getInstance(), text, Toast.LENGTH_SHORT).show();
        context.success();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // Argument errors are sent back to JavaScript with the exception's message.
      context.error(e.getMessage());
    }
    return true;
  }
  
  private boolean showAlert(CordovaArgs args, final CallbackContext context)
  {
    try
    {
      String alertText = args.getString(0);
      String leftButtonText = args.getString(1);
      String rightButtonText = args.getString(2);
      // The callback is not completed here; it waits for a button press in the dialog.
      ConfirmDialog dialog = new ConfirmDialog(this.webView.getContext(), new DialogButtonListener()
      {
        @Override
        public void onButtonLeft()
        {
        	context.sendPluginResult(new PluginResult(PluginResult.Status.OK, 0));
        }
        
        @Override
        public void onButtonRight()
        {
        	context.sendPluginResult(new PluginResult(PluginResult.Status.OK, 1));
        }
      }, alertText);
      // The left button's text becomes the confirm label, and the right button's text becomes the
      // cancel label.
      dialog.setConfirmText(leftButtonText);
      dialog.setCancelText(rightButtonText);
      dialog.show();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
