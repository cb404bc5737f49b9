/*
 * Wraps a response whose value carries three int counts: questions answered, knowledge points, and
 * a third question count.
 */
package com.jalsania.obnotix.network.entity;

public class InfoBean extends BTBean {

	public Info value;

    public class Info {

        /**答题数目*/
        public int qnum;
        /**知识点数目*/
        public int knum;
        /**问他街区问题数目*/
        public int tnum;
    }

}
