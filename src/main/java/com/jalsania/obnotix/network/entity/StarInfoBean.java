/*
 * Response for star status whose getters read through value and value.starInfoMm.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;
import java.util.List;

public class StarInfoBean extends BTBean implements Serializable {


    private static final long serialVersionUID = 2445087853127603222L;
    public StarInfoBean$Value value;


    /**
     * Neither value nor starInfoMm is null-checked, so callers must know both are present or a
     * NullPointerException follows.
     */
    public boolean isStar() {
        return value.starInfoMm.isStar;
    }

    public int getNextWeekType() {
        return value.starInfoMm.starTypeNW;
    }

    /**
     * Reads value.starType, not starInfoMm, so only value needs to be set.
     */
    public int getCurentType() {
        return value.starType;
    }

    public int getBronzeMedalNum() {
        return value.starInfoMm.copperNum;
    }

    public int getSliverMedalNum() {
        return value.starInfoMm.silverNum;
    }

    public int getGoldMedalNum() {
        return value.starInfoMm.goldNum;
    }

    public long getExpireTime() {
        return value.starInfoMm.expireTime;
    }

    public List<StarInfoBean$Star> getStars() {
        return value.starInfoMm.star;
    }
}
