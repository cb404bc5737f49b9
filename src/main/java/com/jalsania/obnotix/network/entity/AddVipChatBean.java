/*
 * Response bean whose value reuses the CommentBean$ZhuiWen type; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class AddVipChatBean extends BTBean {

    public CommentBean$ZhuiWen value;
}
