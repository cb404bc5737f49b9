/*
 * Wraps a response whose value carries a single unread count in the common BTBean envelope.
 */
package com.jalsania.obnotix.network.entity;

public class DtUnreadBean extends BTBean {

    public Value value;

    public static class Value {
        public int dtUnReadCount;
    }
}
