/*
 * Extends BTBean with a value field carrying one comment.
 */
package com.jalsania.obnotix.network.entity;

public class CircleCommentBean extends BTBean {
    public CircleCommentBean$Value value;
}
