package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * A VIP question with the teacher's answer (null while unanswered), the first page of replies,
 * the answer state and the asker's evaluation (appraise 0 none, 1 good, 2 bad).
 */
public class VipChatWithQuestionAnswerBean$Value {

    public Question wenTi;
    public Answer daAn;
    public List<VipChatWithQuestionAnswerBean$SubValue> replies;
    public TeacherInfo teacherArmourInfo;
    public int status;
    public long currTime;
    public int appraise;
    public String appraiseContent;
    public String appraiseTimeString;
}
