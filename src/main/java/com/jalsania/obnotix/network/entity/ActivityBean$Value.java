/*
 * Payload of ActivityBean: a default activity, a list of channel activities, and a back-reference
 * to the owning bean that is set once in the constructor.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class ActivityBean$Value {

	/** 默认活动 */
	public NormalAct normalAct;
	/** 频道活动 */
	public List<ChannelAct> channelActs;
	final ActivityBean owner;

	public ActivityBean$Value(ActivityBean owner) {
		this.owner = owner;
	}

}
