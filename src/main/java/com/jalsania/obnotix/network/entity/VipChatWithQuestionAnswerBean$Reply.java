package com.jalsania.obnotix.network.entity;

/**
 * A reply in a VIP question's chat. recUserId and recUserName identify the user replied to.
 */
public class VipChatWithQuestionAnswerBean$Reply {

    public String mId;
    public String content;
    public String imgUrl;
    public String recUserId;
    public String recUserName;
    public String recommendId;
    public String submitTimeString;
    public long submitTime;
}
