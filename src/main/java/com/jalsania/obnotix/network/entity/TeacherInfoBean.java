/*
 * Response wrapper whose payload holds a teacher profile.
 */
package com.jalsania.obnotix.network.entity;

public class TeacherInfoBean extends  BTBean {
    public TeacherInfoBean$Value value;
}
