/*
 * Reply whose value holds the list of QuestionEx items added to one question.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class QuestionExsBean extends BTBean {

    public Value value;

    /**
     * Extra questions added to a question.
     */
    public static class Value {

        public List<QuestionEx> questionEx;
    }
}
