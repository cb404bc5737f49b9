/*
 * Reply whose value holds one page of questions as an ArrayList of Question.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;

public class QsUpBean extends BTBean {

    public Value value;

    /**
     * One page of questions.
     */
    public static class Value {

        public ArrayList<Question> qs;
    }
}
