/*
 * Holds the profile directly in value, with no extra wrapper class.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Reply that carries another user's profile.
 */
public class OtherUserInfoBean extends BTBean {

    public OtherUserInfo value;
}
