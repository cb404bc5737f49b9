/*
 * Reply whose value bundles one question, its extra questions, and its answers split into best and
 * other lists.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * A question together with its extra questions and its answers.
 */
public class QuestiionWithExAndAnswerBean extends BTBean {

    public Value value;

    public static class Value {

        public Question wenTiMm;
        public List<QuestionEx> questionEx;
        public List<Answer> bestAnswers;
        public List<Answer> otherAnswers;
    }
}
