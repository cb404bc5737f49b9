/*
 * Reply whose value carries the created question's id and a toast text.
 */
package com.jalsania.obnotix.network.entity;

public class QBean extends BTBean {

    public Value value;

    /**
     * The new question's id and an optional notice to show.
     */
    public static class Value {

        public String id;
        public String toast;
    }
}
