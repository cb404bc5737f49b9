/*
 * Adds the topic id to the common push fields. getPushMsgs builds it for type -6.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Push about a circle topic.
 */
public class PushMsgBean$CirclePushMsg extends PushMsgBean$PushMsg {

    public long topicId;
}
