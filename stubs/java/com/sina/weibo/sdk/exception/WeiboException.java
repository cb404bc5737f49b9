/*
 * Stand-in for the Sina Weibo SDK's WeiboException (the SDK can't be had here).
 * Only the members the app calls.
 */
package com.sina.weibo.sdk.exception;

/**
 * Error reported by the Weibo stand-in to its listeners.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
