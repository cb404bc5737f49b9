/*
 * Wraps a response whose value lists Message records under msgMms.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class MessageBoxBean extends BTBean {

	public Value value;

    public class Value {

        public List<Message> msgMms;

    }

}
