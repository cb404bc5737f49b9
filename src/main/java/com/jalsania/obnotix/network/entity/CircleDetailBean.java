/*
 * Extends BTBean with a value field carrying a topic and its comments.
 */
package com.jalsania.obnotix.network.entity;

public class CircleDetailBean extends BTBean {
    public CircleDetailBean$Value value;
}
