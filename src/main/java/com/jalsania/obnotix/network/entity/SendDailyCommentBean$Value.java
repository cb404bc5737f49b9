/*
 * Payload carrying the integer Id returned after sending a daily comment.
 */
package com.jalsania.obnotix.network.entity;

public class SendDailyCommentBean$Value {
    final SendDailyCommentBean sendDailyCommentBean;

    public SendDailyCommentBean$Value(SendDailyCommentBean sendDailyCommentBean) {
        this.sendDailyCommentBean = sendDailyCommentBean;
    }

    public int Id;
}
