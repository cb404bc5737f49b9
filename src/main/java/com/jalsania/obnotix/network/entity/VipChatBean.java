package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One further page of replies under a VIP question's answer.
 */
public class VipChatBean extends BTBean {

    public Value value;

    /**
     * Turns each reply into a Chat. A null value or reply list gives an empty list.
     */
    public List<Chat> getChats() {
        List<Chat> chats = new ArrayList<>();
        if (value != null && value.replies != null) {
            for (VipChatWithQuestionAnswerBean$SubValue item : value.replies) {
                chats.add(new Chat(item.reply, item.uinfo, item.voice));
            }
        }
        return chats;
    }

    public static class Value {

        public List<VipChatWithQuestionAnswerBean$SubValue> replies;
    }
}
