/*
 * Stand-in for the Sina Weibo SDK's SendMultiMessageToWeiboRequest (the SDK can't be had here).
 * Only the members the app uses.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * A request that hands a message to the Weibo app; transaction identifies it in the response.
 */
public class SendMultiMessageToWeiboRequest {
    public String transaction;
    public WeiboMultiMessage multiMessage;
}
