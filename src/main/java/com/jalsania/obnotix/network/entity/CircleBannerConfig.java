package com.jalsania.obnotix.network.entity;

/**
 * A banner shown in the circle section. destination takes the DESTINATION_* values, and blockId
 * names the topic board it belongs to.
 */
public class CircleBannerConfig {
    //id
    public int id;
    //生效开始时间
    public String startTime;
    //生效结束时间
    public String endTime;
    //图片链接
    public String imgUrl;
    //链接
    public String url;
    //显示时长
    public long duration;
    //是否自动关闭
    public boolean autoClose;
    //是否可通过点击关闭
    public boolean closable;
    //Banner标题
    public String title;
    //跳转界面
    public int destination;
    //话题板块id
    public int blockId;
    public int height = 0;

    //跳往商店
    public static final int DESTINATION_STORE = 0;
    //跳往活动页面
    public static final int DESTINATION_ACTIVITY = 1;

    //话题板块
    public static final int BLOCK_ID_ANSWER = 6;
}
