/*
 * Response bean wrapping the message list payload; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class BroadcastMsgResult extends BTBean {

    public BroadcastMsgResult$Value value;

}
