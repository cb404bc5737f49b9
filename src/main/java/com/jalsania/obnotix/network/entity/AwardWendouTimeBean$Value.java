/*
 * Payload with the remaining award count and a back-reference to the owning bean.
 */
package com.jalsania.obnotix.network.entity;

public class AwardWendouTimeBean$Value {

	/** 剩余的奖励文豆次数 */
	public int leftAwardTimes;
	final AwardWendouTimeBean owner;

	public AwardWendouTimeBean$Value(AwardWendouTimeBean owner) {
		this.owner = owner;
	}

}
