/*
 * Payload for a single-item query: the matching goods, a wenDou balance, whether buying is allowed
 * with a reason, and a bag entry.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SingleItemBean$Value {

    final SingleItemBean singleItemBean;

    public SingleItemBean$Value(SingleItemBean singleItemBean) {
        this.singleItemBean = singleItemBean;
    }

    public List<SingleItemBean$ShopGood> shopGoods;
    public int wenDou;
    public boolean canBuy;
    public String reason;
    public SingleItemBean$UserBagItem userBagItem;
}
