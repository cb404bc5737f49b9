/*
 * Extends BTBean with a value field carrying the daily pages.
 */
package com.jalsania.obnotix.network.entity;

public class DailysBean extends BTBean {
    public DailysBean$Value value;
}
