package com.jalsania.obnotix.network.entity;

public class VipQBean extends BTBean {

    public Value value;

    /**
     * The new VIP question's id.
     */
    public static class Value {

        public String wenTiId;
    }
}
