/*
 * Follow-up record whose text, image, recipient, ids and submit time are copied by Chat's
 * constructor. That constructor does not read uId.
 */
package com.jalsania.obnotix.network.entity;

public class CommentBean$ZhuiWen {

    public String uId;
    public String content;
    public String imgUrl;
    public String recUserId;
    public String recUserName;
    public String recommendId;
    public String mId;
    public String submitTimeString;
    public long submitTime;

    final CommentBean this$0;

    public CommentBean$ZhuiWen(CommentBean bean) {
        this$0 = bean;
    }
}
