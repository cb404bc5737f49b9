/*
 * Payload holding the current starType and the nested star details.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

public class StarInfoBean$Value implements Serializable {

    final StarInfoBean starInfoBean;

    public StarInfoBean$Value(StarInfoBean starInfoBean) {
        this.starInfoBean = starInfoBean;
    }

    public int starType;
    public com.jalsania.obnotix.network.entity.StarInfoBean$StarInfoMM starInfoMm;
}
