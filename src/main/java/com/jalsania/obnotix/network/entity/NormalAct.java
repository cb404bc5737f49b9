package com.jalsania.obnotix.network.entity;

/**
 * 普通的 常态的活动（包括签到，分享等)
 */
public class NormalAct extends BaseAct {

    /**是否有当前活动*/
    public boolean hasAct;

    /**当前最新地活动*/
    public String newestActivityName;

}
