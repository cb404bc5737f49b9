/*
 * Stand-in for the Sina Weibo SDK's WeiboMultiMessage (the SDK can't be had here).
 * Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

/**
 * A share to Weibo made of text and, optionally, an image.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
