/*
 * Wraps the single CircleComment of a CircleCommentBean response. this$0 stores the owner.
 */
package com.jalsania.obnotix.network.entity;

public class CircleCommentBean$Value {

    public CircleComment comment;

    final CircleCommentBean this$0;

    public CircleCommentBean$Value(CircleCommentBean bean) {
        this$0 = bean;
    }
}
