/*
 * One shop scroll message: a user, their image, a goods name and a submit time.
 */
package com.jalsania.obnotix.network.entity;

public class ShopScrollMsgItem {

    public String userName;
    public String userImgUrl;
    public String shopGoodsName;
    public long submitTime;
}
