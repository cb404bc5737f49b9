/*
 * Circle author record: id, name and picture URL, plus integer sex, type and star fields and one
 * flag.
 */
package com.jalsania.obnotix.network.entity;

public class CircleUser {
    public String uId;
    public String uName;
    public String uPicUrl;
    public int sex;
    public int type;
    public int starType;
    public boolean fromMtClient;
}
