/*
 * Extends BTBean with a single DailyMsg as its value.
 */
package com.jalsania.obnotix.network.entity;

public class DailyMsgBean extends BTBean {
    public DailyMsgBean$DailyMsg value;
}
