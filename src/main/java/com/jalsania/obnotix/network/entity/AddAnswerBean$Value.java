/*
 * Result of adding an answer: the new answer id and the award count, with a fixed reference to the
 * bean that owns it.
 */
package com.jalsania.obnotix.network.entity;

public class AddAnswerBean$Value {

	public int answerId;
	/** 奖励文豆数量 */
	public int xinShouAwardWendou;
	final AddAnswerBean owner;

	public AddAnswerBean$Value(AddAnswerBean owner) {
		this.owner = owner;
	}

}
