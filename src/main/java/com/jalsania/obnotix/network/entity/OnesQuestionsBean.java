/*
 * Wraps a response whose value lists Question entries under wenTis.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class OnesQuestionsBean extends BTBean {
	public Value value;

    public class Value {
        public List<Question> wenTis;
    }

}
