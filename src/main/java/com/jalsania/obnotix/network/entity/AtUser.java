/*
 * Holds a user's id, name, star type, user type and picture URL.
 */
package com.jalsania.obnotix.network.entity;

public class AtUser {
    public String uId;
    public String uName;
    public int starType;
    public int uType;
    public String upicUrl;
}
