package com.jalsania.obnotix.network.entity;

/**
 * A weibo friend who has bound the weibo account to a user. account is the weibo id.
 */
public class WeiboFriendInObnotix {

    public String account;
    public String userId;
    public String userName;
    public boolean following;
}
