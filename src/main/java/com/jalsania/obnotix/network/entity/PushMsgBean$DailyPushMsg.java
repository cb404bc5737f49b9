/*
 * Adds the paper id and the link to the common push fields. getPushMsgs builds it for type -5.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Push about a daily paper: its id and the page to open.
 */
public class PushMsgBean$DailyPushMsg extends PushMsgBean$PushMsg {

    public int id;
    public String linkUrl;
}
