/*
 * One purchasable shop good: id, name, price and price type, images, detail text, item type,
 * flags, and an optional time-limit block.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SingleItemBean$ShopGood {
    final SingleItemBean singleItemBean;

    public SingleItemBean$ShopGood(SingleItemBean singleItemBean) {
        this.singleItemBean = singleItemBean;
    }

    public int goodsId;
    public String name;
    public int price;
    public List<String> imgUrls;
    public int priceType;
    /**
     * Null when the server sends no time-limit block for this good.
     */
    public SingleItemBean$TimeLimit tShixian;
    public String detail;
    public int itemTypeId;
    public boolean teJia;
    public boolean canBuy;
}
