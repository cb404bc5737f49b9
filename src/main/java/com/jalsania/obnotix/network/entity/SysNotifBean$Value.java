/*
 * Payload holding the list of system notifications.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;

public class SysNotifBean$Value {
    final SysNotifBean sysNotifBean;

    public SysNotifBean$Value(SysNotifBean sysNotifBean) {
        this.sysNotifBean = sysNotifBean;
    }

    public ArrayList<SysNotif> msgMms;
}
