/*
 * Numeric timing and count settings for shop scroll messages.
 */
package com.jalsania.obnotix.network.entity;

public class ShopScrollMsgConfig {

    public int delay;
    public int durationPerMsg;
    public int numsPerTime;
    public int timesPerDay;
}
