/*
 * Payload holding the bubble list and a fixed back-reference to its bean.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class BubbleBean$Value {

	public List<BubbleBean$Bubble> bubble;
	final BubbleBean owner;

	public BubbleBean$Value(BubbleBean owner) {
		this.owner = owner;
	}

}
