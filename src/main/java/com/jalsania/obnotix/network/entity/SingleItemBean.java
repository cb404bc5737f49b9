/*
 * Response for one shop item whose helpers read only the first entry of value.shopGoods.
 */
package com.jalsania.obnotix.network.entity;

public class SingleItemBean extends BTBean{
    public SingleItemBean$Value value;

    /**
     * Each helper falls back to a default instead of throwing when value is null or the list is
     * null or empty; getPrice and getGoodsId return 0 and getName returns "". Example: goods
     * priced 30 and 50 make getPrice return 30.
     */
    public int getPrice() {
        return value != null && value.shopGoods != null && value.shopGoods.size() > 0
                ? value.shopGoods.get(0).price
                : 0;
    }

    public int getGoodsId() {
        return value != null && value.shopGoods != null && value.shopGoods.size() > 0
                ? value.shopGoods.get(0).goodsId
                : 0;
    }

    public String getName() {
        return value != null && value.shopGoods != null && value.shopGoods.size() > 0
                ? value.shopGoods.get(0).name
                : "";
    }

}
