/*
 * Stand-in for the Sina Weibo SDK's SsoHandler (the SDK and the Weibo app can't be had here).
 * Only the members the app calls, plus a static setter that only tests use.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Signs the user in to Weibo. With no Weibo app or service here, authorize reports that the user
 * cancelled, unless a test has set the sign-in values with {@link #setSignInValues(Bundle)}.
 */
public class SsoHandler {
    private static Bundle signInValues;

    private final Activity activity;
    private final WeiboAuth weiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.activity = activity;
        this.weiboAuth = weiboAuth;
    }

    /**
     * For tests only: the values ("uid", "access_token", "expires_in" in seconds) that the next
     * sign-ins report as completed; null makes sign-in report cancelled again.
     */
    public static void setSignInValues(Bundle values) {
        signInValues = values == null ? null : new Bundle(values);
    }

    /**
     * Reports the result to the listener at once: the test's values as completed, otherwise
     * cancelled.
     */
    public void authorize(WeiboAuthListener listener) {
        // The Weibo SDK reports after sign-in in the Weibo app or a web dialog, through
        // authorizeCallBack; here the listener hears before authorize returns.
        Bundle values = signInValues;
        if (values != null) {
            listener.onComplete(new Bundle(values));
        } else {
            listener.onCancel();
        }
    }

    /**
     * authorize never starts another activity, so there is no pending result to finish here.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
