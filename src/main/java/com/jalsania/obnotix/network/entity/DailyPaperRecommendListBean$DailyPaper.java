package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

/**
 * Implements Serializable with a fixed serialVersionUID of 1, so serialized forms stay readable
 * while that value is unchanged. imageUrls is an array, unlike DailyNews' list.
 */
public class DailyPaperRecommendListBean$DailyPaper implements Serializable {

    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public String imageUrls[];
    public String linkUrl;
    public String summary;
    public int pinglunNum;
    public int zanNum;
    public int tucaoNum;
    public long editTime;
    public int commentType;
}
