/*
 * Extends BTBean with a value field carrying the community block list.
 */
package com.jalsania.obnotix.network.entity;

public class CircleBlockTableBean extends BTBean {
    public CircleBlockTableBean$Value value;
}
