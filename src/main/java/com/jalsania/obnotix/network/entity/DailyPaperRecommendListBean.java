/*
 * Extends BTBean with a value field carrying recommended papers.
 */
package com.jalsania.obnotix.network.entity;

public class DailyPaperRecommendListBean extends BTBean {
    public DailyPaperRecommendListBean$Value value;
}
