/*
 * Response bean carrying the useBD switch; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class BaiduUmsBean extends BTBean {

    public BaiduUmsBean$Value value;
}
