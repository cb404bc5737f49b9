/*
 * One daily task with an integer state, its current and goal counts, a reward text and a target
 * URL. The id matches the ID_DAILY_TASK constants in DailyTaskList.
 */
package com.jalsania.obnotix.network.entity;

public class DailyTaskList$DailyTask {

    public int id;
    public int state;
    public String title;
    public String imgUrl;
    /**
     * 奖励提示语
     */
    public String awardWendou;
    public int currentNum;
    public int goalNum;
    public String tiaoZhuanUrl;

    final DailyTaskList this$0;

    public DailyTaskList$DailyTask(DailyTaskList list) {
        this$0 = list;
    }
}
