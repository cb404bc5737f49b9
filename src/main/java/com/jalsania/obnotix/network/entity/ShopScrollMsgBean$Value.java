/*
 * Payload holding the list of scroll messages shown for the shop, with a reference to its owning
 * bean.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class ShopScrollMsgBean$Value {

    final ShopScrollMsgBean shopScrollMsgBean;

    public ShopScrollMsgBean$Value(ShopScrollMsgBean shopScrollMsgBean) {
        this.shopScrollMsgBean = shopScrollMsgBean;
    }

    public List<ShopScrollMsgItem> tShopScrollMsgs;
}
