/*
 * Reply whose value.topics holds one page of CircleTopic items for a user.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class OtherUserGroupBean extends BTBean {

    public Value value;

    /**
     * One page of the circle topics the user posted.
     */
    public static class Value {

        public List<CircleTopic> topics;
    }
}
