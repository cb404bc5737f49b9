/*
 * Star entry pairing an id with a value, tied to its owning StarInfoBean and sortable by id.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

public class StarInfoBean$Star implements Serializable, Comparable<StarInfoBean$Star> {

    final StarInfoBean starInfoBean;

    public int id;
    public int value;

    public StarInfoBean$Star(StarInfoBean starInfoBean) {
        this.starInfoBean = starInfoBean;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    /**
     * Ascending by id through the getters, so subclasses that override getId change the order.
     * Example: ids 7 and 7 give 0.
     */
    @Override
    public int compareTo(StarInfoBean$Star another) {
        return getId() > another.getId()
                ? 1
                : (getId() < another.getId()
                ? -1
                : 0);
    }
}
