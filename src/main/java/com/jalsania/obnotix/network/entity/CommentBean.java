/*
 * Converts each recommend entry of the response into a Chat, one per entry and in list order.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;
import java.util.List;

public class CommentBean extends BTBean {
    public CommentBean$Value value;

    public List<Chat> getChats() {
        List<Chat> chats = new ArrayList<>();
        // A null recommend list yields an empty list. value itself is dereferenced, so it must be
        // non-null.
        if (value.recommend != null) {
            for (CommentBean$SubValue subChat : value.recommend) {
                chats.add(new Chat(subChat.zhuiWen, subChat.uinfo, subChat.voice));
            }
        }
        return chats;
    }
}
