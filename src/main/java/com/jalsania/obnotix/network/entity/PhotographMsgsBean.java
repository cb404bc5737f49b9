/*
 * Reply whose value carries the photo search messages. This class itself does no sorting.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class PhotographMsgsBean extends BTBean {

    public Value value;

    /**
     * Photo search messages, newest first once sorted.
     */
    public static class Value {

        public List<PhotographMsg> photographMsgs;
    }
}
