/*
 * Stand-in for the Sina Weibo SDK's WeiboShareAPIImpl (the SDK and the Weibo app can't be had
 * here). Only the members the app calls.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * Share API with no Weibo app on the device: the app counts as not installed, so registering and
 * sending report false to the caller. A response still reaches the handler when an intent carries
 * one (extras {@link #EXTRA_ERR_CODE} and {@link #EXTRA_TRANSACTION}).
 */
public class WeiboShareAPIImpl implements IWeiboShareAPI {
    /** Int extra with the response's errCode. */
    public static final String EXTRA_ERR_CODE = "weibo_resp_errcode";
    /** String extra with the transaction of the answered request. */
    public static final String EXTRA_TRANSACTION = "weibo_resp_transaction";

    private final Context context;
    private final String appKey;
    private final boolean needDownloadWeibo;

    public WeiboShareAPIImpl(Context context, String appKey, boolean needDownloadWeibo) {
        this.context = context;
        this.appKey = appKey;
        this.needDownloadWeibo = needDownloadWeibo;
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return false;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return false;
    }

    @Override
    public boolean registerApp() {
        return isWeiboAppInstalled();
    }

    @Override
    public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
        return isWeiboAppInstalled() && request != null && request.multiMessage != null;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResponse(response);
        return true;
    }
}
