/*
 * Response wrapper whose payload holds a message id.
 */
package com.jalsania.obnotix.network.entity;

public class SendCommentBean extends BTBean{
    public SendCommentBean$Value value;
}
