/*
 * Stand-in for the Sina Weibo SDK's WeiboAuthListener (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the outcome of a sign-in started through SsoHandler.authorize.
 */
public interface WeiboAuthListener {

    /**
     * Sign-in finished; the values hold "uid", "access_token" and "expires_in" (seconds).
     */
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
