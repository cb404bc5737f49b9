/*
 * Common fields of every push. The type constants choose which subclass PushMsgBean.getPushMsgs
 * builds for each message.
 */
package com.jalsania.obnotix.network.entity;

/**
 * A pushed message: its type, title and the time it was sent.
 */
public class PushMsgBean$PushMsg {

    /**下课聊推送*/
    public static final int TYPE_CIRCLE = -6;
    /**日报推送*/
    public static final int TYPE_DAILY = -5;

    public int type;
    public String title;
    public long msgSendTime;
}
