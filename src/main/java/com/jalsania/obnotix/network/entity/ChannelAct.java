/*
 * Activity entry that adds text start and end times and a channel name to the fields of BaseAct.
 */
package com.jalsania.obnotix.network.entity;

public class ChannelAct extends BaseAct {

    public String startTime;
    public String endTime;
    /**
     * 频道名字
     */
    public String channelName;

}
