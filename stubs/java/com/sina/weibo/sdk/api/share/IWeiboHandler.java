/*
 * Stand-in for the Sina Weibo SDK's IWeiboHandler (the SDK can't be had here).
 * Only the members the app uses.
 */
package com.sina.weibo.sdk.api.share;

/**
 * Handlers for what the Weibo app sends back.
 */
public interface IWeiboHandler {

    /**
     * Receives the response to a share request.
     */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
