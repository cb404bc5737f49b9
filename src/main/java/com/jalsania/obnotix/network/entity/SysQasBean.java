/*
 * Response wrapper whose payload is a list of SysQaBean.
 */
package com.jalsania.obnotix.network.entity;

public class SysQasBean extends BTBean {

    public SysQasBean$Value value;
}
