/*
 * Reply whose value.daAns holds one page of Answer items for a user.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class OtherUserAnswerBean extends BTBean {

    public Value value;

    /**
     * One page of the user's answers.
     */
    public static class Value {

        public List<Answer> daAns;
    }
}
