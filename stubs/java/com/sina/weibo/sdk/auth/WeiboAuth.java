/*
 * Stand-in for the Sina Weibo SDK's WeiboAuth (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * The app's Weibo registration: app key, redirect URL and requested scopes.
 */
public class WeiboAuth {
    private final Context context;
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /**
     * Web sign-in (spelled as the app calls it). With no Weibo service here it reports the same result
     * as {@link SsoHandler#authorize}: cancelled, unless a test has set sign-in values there.
     */
    public void anthorize(WeiboAuthListener listener) {
        // No sign-in dialog opens, unlike the Weibo SDK, whose web sign-in shows one.
        new SsoHandler(null, this).authorize(listener);
    }
}
