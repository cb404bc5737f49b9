/*
 * Wraps the dailyPaperPingLuns comment list of a DailyCommentBean. this$0 stores the owner.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class DailyCommentBean$Value {

    public List<DailyComment> dailyPaperPingLuns;

    final DailyCommentBean this$0;

    public DailyCommentBean$Value(DailyCommentBean bean) {
        this$0 = bean;
    }
}
