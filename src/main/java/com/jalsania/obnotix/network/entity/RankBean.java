/*
 * Reply whose value lists the ranked users as RankUser entries, in the order given.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class RankBean extends BTBean {

    public Value value;

    /**
     * Ranked users, best first.
     */
    public static class Value {

        public List<RankUser> userInfo;
    }
}
