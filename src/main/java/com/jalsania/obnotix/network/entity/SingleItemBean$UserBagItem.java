/*
 * Item in the user's bag, extending WendouItem with count, expiry and last-use times.
 */
package com.jalsania.obnotix.network.entity;

public class SingleItemBean$UserBagItem extends WendouItem {
    public int itemCount;
    public long expiredTime;
    public long lastUseTime;

    final SingleItemBean singleItemBean;

    public SingleItemBean$UserBagItem(SingleItemBean singleItemBean) {
        this.singleItemBean = singleItemBean;
    }
}
