/*
 * Holds two integer range thresholds, which default to 200 and 300 on a new instance.
 */
package com.jalsania.obnotix.network.entity;

public class MsgHintWendouRangeConfig {

    /**私信判定红包的value*/
    public int hint1Range = 200;

    public int hint2Range = 300;
}
