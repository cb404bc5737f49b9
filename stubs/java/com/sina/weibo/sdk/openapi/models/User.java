/*
 * Stand-in for the Sina Weibo SDK's User model (the SDK can't be had here).
 * Only the fields the app reads.
 */
package com.sina.weibo.sdk.openapi.models;

/**
 * A Weibo user as listed by the open API.
 */
public class User {
    /** The user id as text. */
    public String idstr;
    /** The screen name. */
    public String name;
    /** Address of the large avatar image. */
    public String avatar_large;
}
