/*
 * Payload carrying the message id returned after sending a comment.
 */
package com.jalsania.obnotix.network.entity;

public class SendCommentBean$Value {
    final SendCommentBean sendCommentBean;

    public SendCommentBean$Value(SendCommentBean sendCommentBean) {
        this.sendCommentBean = sendCommentBean;
    }

    public String msgId;
}
