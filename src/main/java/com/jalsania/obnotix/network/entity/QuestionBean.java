/*
 * Reply that wraps one question in value.wenTi. getQuestion hides that wrapper and does not fail
 * when value is null.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Reply that carries one question.
 */
public class QuestionBean extends BTBean {

    public Value value;

    /**
     * Null when the reply has no value.
     */
    public Question getQuestion() {
        return value == null ? null : value.wenTi;
    }

    public static class Value {

        public Question wenTi;
    }
}
