/*
 * Stand-in for the Sina Weibo SDK's StatusesAPI (the SDK and the Weibo service can't be had here).
 * Only the members the app calls.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts statuses for the signed-in user. The listener is called on the caller's thread before the
 * call returns: without a valid token it gets an error; with one (only a test can sign in here)
 * it gets the posted status as JSON.
 */
public class StatusesAPI {
    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Posts a text status at the given latitude and longitude.
     */
    public void update(String content, String lat, String lon, RequestListener listener) {
        if (accessToken == null || !accessToken.isSessionValid()) {
            listener.onWeiboException(new WeiboException("not signed in to Weibo"));
            return;
        }
        // The JSON holds only text, lat, long and uid, not the full status object with id, time
        // and user that Weibo returns.
        JSONObject status = new JSONObject();
        try {
            status.put("text", content);
            status.put("lat", lat);
            status.put("long", lon);
            status.put("uid", accessToken.getUid());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
            return;
        }
        listener.onComplete(status.toString());
    }
}
