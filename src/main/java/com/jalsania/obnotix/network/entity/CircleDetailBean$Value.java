/*
 * Groups one CircleTopic with its CircleComment list and two integer counters. The constructor
 * records the owning CircleDetailBean in this$0.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class CircleDetailBean$Value {

    public CircleTopic topic;
    public List<CircleComment> comments;

    //当前主题下留言最大楼层号
    public int zuidayouxiaoloucengshu;
    //当前主题下定留言总数
    public int commentCount;

    final CircleDetailBean this$0;

    public CircleDetailBean$Value(CircleDetailBean bean) {
        this$0 = bean;
    }
}
