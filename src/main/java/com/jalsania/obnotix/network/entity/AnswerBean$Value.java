/*
 * Payload holding the answers list daAn and the owning bean.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class AnswerBean$Value {

	public List<Answer> daAn;
	final AnswerBean owner;

	public AnswerBean$Value(AnswerBean owner) {
		this.owner = owner;
	}

}
