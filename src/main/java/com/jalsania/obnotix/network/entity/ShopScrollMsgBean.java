/*
 * Response wrapper whose payload is a list of shop scroll messages.
 */
package com.jalsania.obnotix.network.entity;

public class ShopScrollMsgBean extends BTBean {

    public ShopScrollMsgBean$Value value;
}
