/*
 * Wraps a response whose value holds the user's support rank and answer rank as ints.
 */
package com.jalsania.obnotix.network.entity;

public class MyRankBean extends BTBean {

	public MyRank value;

    public class MyRank {

        /**支持排名信息*/
        public int supportRank;
        /**回答排名信息*/
        public int answerRank;
    }
}
