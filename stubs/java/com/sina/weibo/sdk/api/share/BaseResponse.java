/*
 * Stand-in for the Sina Weibo SDK's BaseResponse (the SDK can't be had here).
 * Only the members the app uses.
 */
package com.sina.weibo.sdk.api.share;

/**
 * The Weibo app's answer to a share request: errCode 0 sent, 1 cancelled, 2 failed.
 */
public class BaseResponse {
    public int errCode;
    public String transaction;
}
