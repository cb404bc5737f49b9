/*
 * Stand-in for the Sina Weibo SDK's legacy FriendshipsAPI (the SDK and the Weibo service can't be
 * had here). Only the members the app calls.
 */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the signed-in user's friendships. The listener is called on the caller's thread before
 * the call returns: without a valid token it gets an error; with one (only a test can sign in
 * here) it gets a page that lists no users, since no Weibo accounts are known here.
 */
public class FriendshipsAPI {
    private final Oauth2AccessToken accessToken;

    public FriendshipsAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Lists the users who follow uid and are followed by uid, count per page, page from 1. The
     * response is {"users": [...], "total_number": n}.
     */
    public void bilateral(long uid, int count, int page, RequestListener listener) {
        if (accessToken == null || !accessToken.isSessionValid()) {
            listener.onWeiboException(new WeiboException("not signed in to Weibo"));
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("users", new JSONArray());
            result.put("total_number", 0);
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
            return;
        }
        // Weibo's open API answers after a network request, off the caller's thread; here the
        // empty page reaches the listener before bilateral returns.
        listener.onComplete(result.toString());
    }
}
