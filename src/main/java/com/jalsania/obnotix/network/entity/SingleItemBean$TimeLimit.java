/*
 * Time-limit descriptor: an id and a name, tied to its owning SingleItemBean.
 */
package com.jalsania.obnotix.network.entity;

public class SingleItemBean$TimeLimit {
    public long shiXianId;
    public String shiXianName;

    final SingleItemBean singleItemBean;

    public SingleItemBean$TimeLimit(SingleItemBean singleItemBean) {
        this.singleItemBean = singleItemBean;
    }
}
