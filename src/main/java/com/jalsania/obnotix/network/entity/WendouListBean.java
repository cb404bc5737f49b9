package com.jalsania.obnotix.network.entity;

import java.util.List;

public class WendouListBean extends BTBean {

    public Value value;

    /**
     * The reward amounts a question may offer.
     */
    public static class Value {

        public List<Integer> wenDouArr4Question;
    }
}
