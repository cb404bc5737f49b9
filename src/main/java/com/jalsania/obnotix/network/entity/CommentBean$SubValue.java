/*
 * Bundles one follow-up, its author record and an optional voice. CommentBean.getChats turns each
 * bundle into one Chat.
 */
package com.jalsania.obnotix.network.entity;

public class CommentBean$SubValue {

    public CommentBean$ZhuiWen zhuiWen;
    public CommentBean$UserInfo uinfo;
    public Voice voice;

    final CommentBean this$0;

    public CommentBean$SubValue(CommentBean bean) {
        this$0 = bean;
    }
}
