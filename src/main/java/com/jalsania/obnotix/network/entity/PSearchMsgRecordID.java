/*
 * Holds the waiting record ids, each paired with the time it was added. The list is a mutable
 * ArrayList created along with the object, so entries can be added without a null check.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Record ids of the photo searches still waiting for a message. The list starts empty, never null.
 */
public class PSearchMsgRecordID {

    public List<PSearchRecordID> recordIDList = new ArrayList<PSearchRecordID>();

    /**
     * A record id and the time it was added.
     */
    public static class PSearchRecordID {

        public String id;
        public long time;
    }
}
