/*
 * Cordova plugin that runs GET or POST requests for JavaScript and keeps a local string cache.
 * execute reads a path, a header object and a config object, then builds request parameters. It
 * then either answers from the cache or starts a request through ObnotixApi's client.
 * DefaultHandler returns the body as text or Base64 and stores it in the cache under the same key
 * that execute used, which is carried by the request tag.
 */
package org.apache.cordova.obnotix.cordovaplugin;

import android.text.TextUtils;
import android.util.Base64;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.core.Core;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtil;
import unnamed.AppUtils;
import unnamed.CacheUtil;
import unnamed.CommonUtils;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class HttpClient extends CordovaPlugin
{
  public static final String KEY_HTTP_REQUEST_TYPE = "HttpRequestType";
  public static final int HTTP_REQUEST_TYPE_GET = 0;
  public static final int HTTP_REQUEST_TYPE_POST = 1;
  public static final String KEY_HTTP_RESPONSE_DATA_TYPE = "HttpResponseDataType";
  public static final int HTTP_RESPONSE_DATA_TYPE_JSON = 0;
  /**
   * The handler treats any nonzero data type as binary, so 32 and every other nonzero value
   * produce Base64.
   */
  public static final int HTTP_RESPONSE_DATA_TYPE_DATA = 32;
  public static final String KEY_HTTP_CACHEPOLICY = "HttpCachePolicy";
  public static final String KEY_HTTP_EXPIREDSECOND = "HttpExpiredSecond";
  public static final int HTTP_CACHEPOLICY_NO_CACHE = 0;
  public static final int HTTP_CACHEPOLICY_CACHE = 2;
  public static final int HTTP_CACHEPOLICY_WEB = 4;

  @Override
  public boolean execute(String action, JSONArray data, CallbackContext context) throws JSONException
  {
    AppUtils.logAction(this, action, data);
    String path = data.getString(0);
    JSONObject header = data.getJSONObject(1);
    JSONObject config = data.getJSONObject(2);
    // Cache key: request path, user id and client key
    String filePath = path + UserManager.getInstance().getUser().uId + AppInfoUtil.getClientKey(Core.getInstance());
    RequestParams params = new RequestParams();
    JSONArray keyArray = header.names();
    // Passing the names array to toJSONArray yields the values in the same order, so index i pairs
    // each name with its value.
    JSONArray valuesArray = header.toJSONArray(keyArray);
    Map<String, String> headerMap = new HashMap();
    if (keyArray != null) {
      for (int i = 0; i < keyArray.length(); i++) {
        // Each header pair is sent as a request parameter.
        params.put(keyArray.getString(i), valuesArray.getString(i));
        headerMap.put(keyArray.getString(i), valuesArray.getString(i));
      }
    }
    // When a config key is absent, the defaults are GET, text response, zero expiry and cache
    // policy 4.
    int requestType = 0;
    if (config.has("HttpRequestType")) {
      requestType = config.getInt("HttpRequestType");
    }
    int responseDataType = 0;
    if (config.has("HttpResponseDataType")) {
      responseDataType = config.getInt("HttpResponseDataType");
    }
    int expiredSecond = 0;
    if (config.has("HttpExpiredSecond")) {
      expiredSecond = config.getInt("HttpExpiredSecond");
    }
    int cachePolicy = 4;
    if (config.has("HttpCachePolicy")) {
      cachePolicy = config.getInt("HttpCachePolicy");
    }
    // The cache answers when the device is offline, or under policy 2 while CacheUtil reports the
    // entry as unexpired. The expiry is given in milliseconds, so 60 seconds is checked as 60000.
    if ((!CommonUtils.isNetworkAvailable(Core.getInstance())) || ((cachePolicy == 2) && (!CacheUtil.isExpired(filePath, expiredSecond * 1000)))) {
      String cacheString = CacheUtil.getString(filePath);
      if (!TextUtils.isEmpty(cacheString))
        context.success(cacheString);
      else {
        context.error("网络异常");
      }
    }
    else
      newStartRequest(context, path, filePath, params, requestType, responseDataType, cachePolicy);
    return true;
  }

  private void newStartRequest(CallbackContext context, String path, String filePath, RequestParams params, int requestType, int responseDataType, int cachePolicy)
  {
    // The tag carries the cache key so the handler can store the response under it.
    XNetTag tag = new XNetTag(filePath);
    // Type 1 sends a POST; every other value sends a GET.
    switch (requestType) {
    case 1:
      ObnotixApi.getClient().post(tag, path, null, params, null, new DefaultHandler(tag, context, responseDataType, cachePolicy));
      break;
    default:
      ObnotixApi.getClient().get(tag, path, null, params, null, new DefaultHandler(tag, context, responseDataType, cachePolicy));
    }
  }

  static String byteArray2Base64String(byte[] byteArray) {
    // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
    return Base64.encodeToString(byteArray, 2);
  }

  public static class DefaultHandler extends BinaryXNetResponseHandler
  {
    CallbackContext callbackContext;
    /**
     * Holds the response data type; 0 means text.
     */
    int requestDataType;
    int cachePolicy;

    public DefaultHandler(XNetTag tag, CallbackContext cb, int reponseDataType, int cachePolicy)
    {
      super(tag);
      this.callbackContext = cb;
      this.requestDataType = reponseDataType;
      this.cachePolicy = cachePolicy;
    }

    @Override
    public void onSuccess(int statusCode, byte[] binaryData)
    {
      super.onSuccess(statusCode, binaryData);
      if (binaryData == null) {
        this.callbackContext.error("网络错误");
        return;
      }
      String str;
      // Text is decoded with the platform's default charset.
      if (this.requestDataType == 0)
        str = new String(binaryData);
      else if (binaryData != null)
        str = HttpClient.byteArray2Base64String(binaryData);
      else {
        this.callbackContext.error("网络错误");
        return;
      }
      // Every successful body, text or Base64, is cached whatever the cache policy.
      this.callbackContext.success(str);
      CacheUtil.putString(this.tag.getName(), str);
    }

    @Override
    public void onFailure(Throwable error, byte[] binaryData)
    {
      super.onFailure(error, binaryData);
      // Policy 0 fails at once; any other policy first falls back to a cached copy and reports the
      // error only if that copy is empty.
      if (this.cachePolicy == 0) {
        this.callbackContext.error(error.getMessage());
        return;
      }
      String cacheString = CacheUtil.getString(this.tag.getName());
      if (!TextUtils.isEmpty(cacheString))
        this.callbackContext.success(cacheString);
      else
        this.callbackContext.error(error.getMessage());
    }
  }
}
