/*
 * Stand-in for the Sina Weibo SDK's RequestListener (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the outcome of a Weibo open API call: the JSON response text, or an error.
 */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
