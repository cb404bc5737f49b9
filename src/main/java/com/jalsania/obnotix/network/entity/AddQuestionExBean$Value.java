/*
 * Carries the follow-up question id and a fixed reference to the owning bean.
 */
package com.jalsania.obnotix.network.entity;

public class AddQuestionExBean$Value {

	/** 追问的问题编号 */
	public int questionExId;
	final AddQuestionExBean owner;

	public AddQuestionExBean$Value(AddQuestionExBean owner) {
		this.owner = owner;
	}

}
