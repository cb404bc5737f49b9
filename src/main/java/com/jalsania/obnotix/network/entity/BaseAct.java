/*
 * Common fields of an activity entry (title, page URL, id and login requirement) that subclasses
 * such as ChannelAct share.
 */
package com.jalsania.obnotix.network.entity;

public class BaseAct {

    /**
     * 活动标题
     */
    public String actTitle;
    /**
     * 活动URL
     */
    public String actWapUrl;
    /**
     * 活动编号
     */
    public int id;
    /**
     * 是否需要登录
     */
    public boolean needLogin;
}
