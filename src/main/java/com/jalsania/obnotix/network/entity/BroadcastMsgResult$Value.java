/*
 * Payload holding the message list. owner has no @Expose, so Gson configured to require that
 * annotation leaves the field out.
 */
package com.jalsania.obnotix.network.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class BroadcastMsgResult$Value{

    final BroadcastMsgResult owner;
    @Expose
    private List<BroadcastMsg> broadcastMsg;

    public BroadcastMsgResult$Value(BroadcastMsgResult owner) {
        this.owner = owner;
        // Starting with an empty list lets callers read it without a null check until
        // setBroadcastMsg replaces it.
        broadcastMsg =  new ArrayList<BroadcastMsg>();
    }
    public List<BroadcastMsg> getBroadcastMsg() {
        return broadcastMsg;
    }

    public void setBroadcastMsg(List<BroadcastMsg> broadcastMsg) {
        this.broadcastMsg = broadcastMsg;
    }
}
