package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply for a VIP question: the question, the teacher's answer and the chat under it. The getters
 * need value to be present.
 */
public class VipChatWithQuestionAnswerBean extends BTBean {

    public VipChatWithQuestionAnswerBean$Value value;

    public Question getQuestion() {
        return value.wenTi;
    }

    public Answer getAnswer() {
        return value.daAn;
    }

    /**
     * 2 evaluated good, 3 evaluated bad, else 0 when answered and 1 while waiting for the answer.
     */
    public int getVipQuestionState() {
        if (value.appraise == 1) {
            return 2;
        }
        if (value.appraise == 2) {
            return 3;
        }
        return value.daAn != null ? 0 : 1;
    }

    public void setGoodEvaluate() {
        value.appraise = 1;
    }

    public void setBadEvaluate() {
        value.appraise = 2;
    }

    /**
     * Turns each reply into a Chat. A null reply list gives an empty list.
     */
    public List<Chat> getChats() {
        List<Chat> chats = new ArrayList<>();
        if (value.replies != null) {
            for (VipChatWithQuestionAnswerBean$SubValue item : value.replies) {
                chats.add(new Chat(item.reply, item.uinfo, item.voice));
            }
        }
        return chats;
    }
}
