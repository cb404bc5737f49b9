/*
 * One daily message with an id, link, push time and title. The constructor stores the owning
 * DailyMsgBean in this$0.
 */
package com.jalsania.obnotix.network.entity;

public class DailyMsgBean$DailyMsg {

    //消息id
    public int id;
    //文章链接
    public String linkUrl;
    //推送时间
    public long pushTime;
    //标题
    public String title;

    final DailyMsgBean this$0;

    public DailyMsgBean$DailyMsg(DailyMsgBean bean) {
        this$0 = bean;
    }
}
