/*
 * Wraps a response whose value lists the user's Answer entries under daAns.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class MyAnswersBean extends BTBean{

	public Value value;

    public class Value {

        public List<Answer> daAns;
    }
}
