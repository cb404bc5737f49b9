/*
 * Star details: whether the user is a star, next week's type, counts of the three medal kinds, the
 * star list and an expiry time.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;
import java.util.List;

public class StarInfoBean$StarInfoMM implements Serializable {

    final StarInfoBean starInfoBean;

    public boolean isStar;
    public int starTypeNW;
    public int copperNum;
    public int silverNum;
    public int goldNum;
    public List<StarInfoBean$Star> star;
    public long expireTime;

    public StarInfoBean$StarInfoMM(StarInfoBean starInfoBean) {
        this.starInfoBean = starInfoBean;
    }
}
