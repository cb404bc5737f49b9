package com.jalsania.obnotix.network.entity;

/**
 * Upper limits of the reward tiers that pick the wendou icon. The defaults of 10 and 50 hold
 * unless the server sends other values.
 */
public class RewardWendousStyle {

    /**第一档奖励问豆上限*/
    public int firstLevelMaxRewardNums = 10;

    /**第二档奖励问豆上限*/
    public int secondLevelMaxRewardNums = 50;
}
