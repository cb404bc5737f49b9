package com.jalsania.obnotix.network.entity;

/**
 * Extra details for an article page. commentType takes the COMMENT_TYPE_* values, and the pre/next
 * fields describe the neighbouring articles.
 */
public class DailyDetailyExInfo$Value {

    //是否点赞
    public int commentType;

    //前一篇文章Id
    public int preId;

    //后一篇文章Id
    public int nextId;

    //前一篇新闻标题
    public String preTitle;

    //后一篇新闻标题
    public String nextTitle;

    //前一篇新闻图片链接
    public String preImgUrl;

    //后一篇新闻图片链接
    public String nextImgUrl;

    //当前新闻的链接
    public String linkUrl;

    //前一篇新闻的链接
    public String preLinkUrl;

    //后一篇新闻的链接
    public String nextLinkUrl;

    //评论数量
    public int pinglunNum;

    //点赞数量
    public int zanNum;

    //吐槽数量
    public int tucaoNum;

    //新闻分类
    public String cateName;
}
