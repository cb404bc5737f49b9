/*
 * Reply whose value holds a question's answers in two separate lists: best answers and other
 * answers.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class QuestionDetailAnswersBean extends BTBean {

    public Value value;

    /**
     * The best answers and the other answers of a question.
     */
    public static class Value {

        public List<Answer> bestAnswers;
        public List<Answer> otherAnswers;
    }
}
