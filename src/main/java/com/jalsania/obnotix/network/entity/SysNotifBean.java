/*
 * Response wrapper whose payload is the system notification list.
 */
package com.jalsania.obnotix.network.entity;

public class SysNotifBean extends BTBean {
    public SysNotifBean$Value value;
}
