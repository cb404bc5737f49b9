/*
 * Payload holding a single TeacherInfo.
 */
package com.jalsania.obnotix.network.entity;

public class TeacherInfoBean$Value {
    final TeacherInfoBean teacherInfoBean;
    public TeacherInfo tOnlineTeacher;

    public TeacherInfoBean$Value(TeacherInfoBean teacherInfoBean) {
        this.teacherInfoBean = teacherInfoBean;
    }
}
