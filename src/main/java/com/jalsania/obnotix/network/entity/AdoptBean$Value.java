/*
 * Result of adopting an answer: two reward counts plus a back-reference to the owning bean.
 */
package com.jalsania.obnotix.network.entity;

public class AdoptBean$Value {

	/** 设置采纳赠送的文豆数量  */
	public int returnWenDouNum;
	/** 采纳奖励的积分  */
	public int awardJiFen;
	final AdoptBean owner;

	public AdoptBean$Value(AdoptBean owner) {
		this.owner = owner;
	}

}
