package com.jalsania.obnotix.network.entity;

import java.util.List;

public class OnlineTeacherInfosBean extends BTBean{

	public Value value;

    /**
     * isShowed false means every teacher is busy. tips carries the matching text.
     */
    public class Value {

        /**在线老师信息*/
        public List<TeacherInfo> teacherInfos;
        /**在线老师状态 false - 全部忙; true - 有闲人*/
        public boolean isShowed;
        /**老师状态描述*/
        public String tips;
    }
}
