/*
 * Reply whose value lists the phone book contacts who are users. The list needs a null check
 * before it is read.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class PhoneBookFriendsBean extends BTBean {

    public Value value;

    /**
     * The list may be null when none of the numbers belongs to a user.
     */
    public static class Value {

        public List<PhoneBookFriend> phoneBookFriend;
    }
}
