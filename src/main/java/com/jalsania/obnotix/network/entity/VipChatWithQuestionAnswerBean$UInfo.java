package com.jalsania.obnotix.network.entity;

/**
 * Author of a VIP chat reply.
 */
public class VipChatWithQuestionAnswerBean$UInfo {

    public String uId;
    public String uName;
    public String upicUrl;
    public int qiPaoId;
}
