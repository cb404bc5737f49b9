/*
 * Extends BTBean with a value field carrying the topic list.
 */
package com.jalsania.obnotix.network.entity;

public class CircleListBean extends BTBean {
    public CircleListBean$Value value;
}
