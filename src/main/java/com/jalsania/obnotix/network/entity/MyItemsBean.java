/*
 * Wraps a response whose value holds two lists: virtual bag items and real item records.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class MyItemsBean extends BTBean{
	public Value value;

    public class Value {
        public List<VirtualItem> userBagItemMms;
        public List<RealItem> realItemRecords;
    }

}
