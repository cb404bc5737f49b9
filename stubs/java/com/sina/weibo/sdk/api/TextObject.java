/*
 * Stand-in for the Sina Weibo SDK's TextObject (the SDK can't be had here).
 * Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

/**
 * The text part of a Weibo share.
 */
public class TextObject {
    public String text;
}
