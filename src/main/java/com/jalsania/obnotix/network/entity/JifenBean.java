/*
 * Wraps a response whose value holds the points awarded, as an int.
 */
package com.jalsania.obnotix.network.entity;

public class JifenBean extends BTBean{

	/**积分*/
	public static class Value {

        public int awardJiFen;
    }

	public Value value;
}
