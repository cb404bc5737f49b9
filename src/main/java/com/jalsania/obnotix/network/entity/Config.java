/*
 * Client configuration carried by ConfigBean. Field initializers supply starting values, for
 * example a share reward of 2, an invite reward of 10 with a maximum of 100, 3 for
 * invitedCodeRewardNums, and a restart delay of 60. The three nested config objects start
 * non-null, while every list field starts null. Readers therefore must null-check the lists but
 * not those nested objects.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class Config {
    public List<FullScreenAdBean.FullScreenAd> fullScreenAds;
    public BlurConfig blurConfig;
    public NormalAct normalAct;
    public ShopScrollMsgConfig shopScrollMsg;
    //是否使用魔棒
    public boolean useMagicStick = true;
    //是否支持webp，默认支持
    public boolean supportWebp = true;
    public String weiboTopic;
    //每天分享获得问豆数
    public int everyDayShareGetWendouNum = 2;
    //运营开屏广告
    public List<Ad> ads;
    //服务器是否支持电信快登
    public boolean supportTelecom;
    public boolean hasSearchComposition = false;

    //星级对应的等级
    public List<StarConfig> starLevelConfigs;
    //消息提示问豆范围配置类
    public MsgHintWendouRangeConfig msgHintWendouRangeConfig = new MsgHintWendouRangeConfig();
    //奖励问豆样式配置类
    public RewardWendousStyle rewardWendousStyle = new RewardWendousStyle();
    /**
     * Works alongside inviteCodeMaxReward, whose initial value is 100. This class does not enforce
     * that limit.
     */
    public int inviteCodeReward = 10;
    public int invitedCodeRewardNums = 3;
    //邀请奖励最大值
    public int inviteCodeMaxReward = 100;
    //星级进入
    public List<StarConfig> starEnterConfigs;
    //Wifi是否自动更新
    public boolean isWifiAutoUpdate = false;

    public boolean hasAppRecommend;
    //服务器重启间隔
    public int serverRestartDelayTime = 60;

    public List<CircleBannerConfig> circleBannerConfigs;

    public CameraConfig CameraConfig = new CameraConfig();

}
