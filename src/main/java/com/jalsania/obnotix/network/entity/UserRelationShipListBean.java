package com.jalsania.obnotix.network.entity;

import java.util.List;

public class UserRelationShipListBean extends BTBean {

    public Value value;

    /**
     * One page of followed or following users; the list may be null.
     */
    public static class Value {

        public List<UserRelationShip> userRelationShips;
    }
}
