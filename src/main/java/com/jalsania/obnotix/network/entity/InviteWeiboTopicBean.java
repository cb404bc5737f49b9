/*
 * Wraps a response whose value carries a single Weibo topic string.
 */
package com.jalsania.obnotix.network.entity;

public class InviteWeiboTopicBean extends BTBean {

    public Value value;

    /**
     * 微博话题
     */
    public class Value {

        public String topic;
    }

}
