/*
 * Wraps the dailyTask list. this$0 stores the owning DailyTaskList.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class DailyTaskList$Value {

    public List<DailyTaskList$DailyTask> dailyTask;

    final DailyTaskList this$0;

    public DailyTaskList$Value(DailyTaskList list) {
        this$0 = list;
    }
}
