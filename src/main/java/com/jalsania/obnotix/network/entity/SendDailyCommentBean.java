/*
 * Response wrapper whose payload holds an integer Id.
 */
package com.jalsania.obnotix.network.entity;

public class SendDailyCommentBean extends BTBean{
    public SendDailyCommentBean$Value value;
}
