/*
 * System notification: title, module id, content block and send-time string.
 */
package com.jalsania.obnotix.network.entity;

public class SysNotif {

    public String msgTitle;
    public int msgModuleId;
    public SysNotif$SysNotifContent mapMsg;
    public String msgSendTimeString;
}
