/*
 * Wraps the dailyPaperRecommend list of DailyPaper items. The constructor stores the owning bean
 * in this$0.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class DailyPaperRecommendListBean$Value {

    public List<DailyPaperRecommendListBean$DailyPaper> dailyPaperRecommend;

    final DailyPaperRecommendListBean this$0;

    public DailyPaperRecommendListBean$Value(DailyPaperRecommendListBean bean) {
        this$0 = bean;
    }
}
