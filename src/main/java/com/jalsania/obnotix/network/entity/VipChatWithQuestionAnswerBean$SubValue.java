package com.jalsania.obnotix.network.entity;

/**
 * One reply entry: the message, its author and an optional voice clip.
 */
public class VipChatWithQuestionAnswerBean$SubValue {

    public VipChatWithQuestionAnswerBean$Reply reply;
    public VipChatWithQuestionAnswerBean$UInfo uinfo;
    public Voice voice;
}
