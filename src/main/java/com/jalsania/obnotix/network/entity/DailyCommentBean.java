/*
 * Extends BTBean with a value field carrying the comment list.
 */
package com.jalsania.obnotix.network.entity;

public class DailyCommentBean extends BTBean {
    public DailyCommentBean$Value value;
}
