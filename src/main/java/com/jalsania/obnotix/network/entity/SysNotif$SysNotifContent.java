/*
 * Notification body: an image URL and text content.
 */
package com.jalsania.obnotix.network.entity;

public class SysNotif$SysNotifContent {
    final SysNotif sysNotif;

    public SysNotif$SysNotifContent(SysNotif sysNotif) {
        this.sysNotif = sysNotif;
    }

    public String imgUrl;
    public String content;
}
