/*
 * Stand-in for the Sina Weibo SDK's IWeiboShareAPI (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

/**
 * Shares through the Weibo app.
 */
public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean registerApp();

    /**
     * Hands the request to the Weibo app; false when it could not be sent.
     */
    boolean sendRequest(SendMultiMessageToWeiboRequest request);

    /**
     * Passes a response carried by the intent to the handler; false when the intent carries none.
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
