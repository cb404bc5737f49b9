/*
 * Stand-in for the Sina Weibo SDK's Oauth2AccessToken (the SDK can't be had here).
 * Only the members the app calls, plus the setters a stored token is rebuilt with.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Weibo access token: user id, token string and absolute expiry time in milliseconds.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /**
     * Reads "uid", "access_token" and "expires_in" (seconds from now) from sign-in values. Never
     * returns null: values without a token give a token whose session is not valid.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.setUid(values.getString("uid"));
            accessToken.setToken(values.getString("access_token"));
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                try {
                    long seconds = Long.parseLong(expiresIn);
                    if (seconds > 0) {
                        accessToken.setExpiresTime(System.currentTimeMillis() + seconds * 1000L);
                    }
                } catch (NumberFormatException e) {
                    accessToken.setExpiresTime(0);
                }
            }
        }
        return accessToken;
    }

    /**
     * Valid while a token is present and its expiry time lies in the future.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
