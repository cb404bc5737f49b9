/*
 * Cordova plugin that opens the share screen for the daily item, whatever the action name. The
 * DailyShare parsed from the first argument supplies only the share origin, type and key. The
 * title, link and image come from the DailyShare held in WebCacheDataCenter. It fills a
 * ShareDataMap under slots 4, 0, 3 and 1 and starts ShareViaAppActivity with that map and the
 * extras.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.content.Intent;
import android.content.res.Resources;

import com.jalsania.webcache.datacenter.DailyShare;
import com.jalsania.webcache.datacenter.WebCacheDataCenter;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.ShareData;
import unnamed.ShareDataMap;

public class Share extends CordovaPlugin
{
  @Override
  public boolean execute(String action, CordovaArgs args, CallbackContext context)
  {
    AppUtils.logAction(this, action, args);
    return shareDaily(args, context);
  }

  private boolean shareDaily(CordovaArgs args, CallbackContext context) {
    Intent i;
    try {
      String dailyShareStr = args.getString(0);
      DailyShare ds = new Gson().fromJson(dailyShareStr, DailyShare.class);

      // Logs analytics event 3201 before the share screen opens.
      Analytics.onEvent(this.webView.getContext(), "3201", "");

      i = new Intent(this.webView.getContext(), ShareViaAppActivity.class);
      DailyShare dailyShare = WebCacheDataCenter.getInstance().getData().dailyShare;
      ShareDataMap shareDataMap = new ShareDataMap();
      // The link is the stored item's URL followed by a string from resources.
      String url = dailyShare.url + Core.getInstance().getResources().getString(R.string.text_share_dc_params);
      // The same ShareData instance is stored under slots 4, 0 and 3, with its fields changed
      // between calls, so the order of these steps matters.
      ShareData shareData = new ShareData();
      Resources res = this.webView.getContext().getResources();

      shareData.setContent(res.getString(R.string.text_obnotix_daily_wechat_timeline_text_to_share, new Object[] { dailyShare.title }));
      shareData.setTitle(dailyShare.title);
      // The fixed marker SHARE_IMAGE_USING_LOGO is used in place of an image URL.
      shareData.setImageUrl("SHARE_IMAGE_USING_LOGO");
      shareData.setLink(url);
      shareDataMap.updateShare(4, shareData);
      shareData.setContent(res.getString(R.string.text_obnotix_daily_wechat_share_content));
      shareDataMap.updateShare(0, shareData);
      shareData.setTitle(res.getString(R.string.obnotix_daily));
      shareData.setContent(res.getString(R.string.text_obnotix_daily_wechat_timeline_text_to_share, new Object[] { dailyShare.title }));
      shareDataMap.updateShare(3, shareData);
      String weiboText = res.getString(R.string.text_obnotix_daily_weibo_text_to_share, new Object[] { dailyShare.title, url });
      // Slot 1 gets its own object, whose single text holds both the title and the link, together
      // with the stored item's image URL.
      ShareData weiboShareData = new ShareData();
      weiboShareData.setContent(weiboText);
      weiboShareData.setImageUrl(dailyShare.imgUrl);
      shareDataMap.updateShare(1, weiboShareData);
      i.putExtra("KEY_SHARE_DATA_CONTAINER", shareDataMap);
      i.putExtra("SHARE_FROM", ds.shareFrom);
      i.putExtra("SHARE_TYPE", ds.shareType);
      // The key is passed as a string, whatever the type of its field.
      i.putExtra("SHARE_KEY", String.valueOf(ds.shareKey));
      i.putExtra("IMAGE_TO_SHARE", 1);
      this.webView.getContext().startActivity(i);
      context.success();
      return true;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Returning false after an argument error lets Cordova report the action as invalid.
    return false;
  }
}
