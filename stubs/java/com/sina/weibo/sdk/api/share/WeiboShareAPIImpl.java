/*
 * Stand-in for the Sina Weibo SDK's WeiboShareAPIImpl (the SDK and the Weibo app can't be had
 * here). Only the members the app calls. It acts as the Weibo app being installed and taking the
 * share.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Share API with the Weibo app on the device: a sent message with text or a picture is posted, and
 * the app answers the calling screen with an intent (extras {@link #EXTRA_ERR_CODE} 0 and
 * {@link #EXTRA_TRANSACTION}) that {@link #handleWeiboResponse} passes to the handler; an empty
 * message is answered with errCode 2.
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
        // Always true here, whatever the device holds; the Weibo SDK checks for the Weibo app's
        // package.
        return true;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return true;
    }

    @Override
    public boolean registerApp() {
        // The Weibo SDK also registers the app key with the Weibo app here; this only repeats the
        // install check.
        return isWeiboAppInstalled();
    }

    @Override
    public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
        if (request == null || request.multiMessage == null) {
            return false;
        }
        WeiboMultiMessage message = request.multiMessage;
        boolean hasText = message.textObject != null && !TextUtils.isEmpty(message.textObject.text);
        boolean hasImage = message.imageObject != null && message.imageObject.imageData != null
                && message.imageObject.imageData.length > 0;
        // The Weibo app goes back to the screen that sent the request, handing it the answer.
        Intent answer = new Intent(context, context.getClass());
        answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        answer.putExtra(EXTRA_ERR_CODE, hasText || hasImage ? 0 : 2);
        answer.putExtra(EXTRA_TRANSACTION, request.transaction);
        context.startActivity(answer);
        return true;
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
