/*
 * Extends BTBean with the task list. The static ids 10 to 13 identify the known daily tasks and
 * can be compared with each DailyTask.id.
 */
package com.jalsania.obnotix.network.entity;

public class DailyTaskList extends BTBean {
    public DailyTaskList$Value value;

    //10，回答问题
    public static final int ID_DAILY_TASK_ANSWER = 10;
    //11，跟老师echat
    public static final int ID_DAILY_TASK_ECHAT = 11;
    //12，分享解答给好友
    public static final int ID_DAILY_TASK_SHARE_OBNOTIX = 12;
    //13，每天签到
    public static final int ID_DAILY_TASK_SIGN_IN = 13;
}
