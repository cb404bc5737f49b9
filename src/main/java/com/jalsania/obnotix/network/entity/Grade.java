/*
 * Models a grade with its subject list and builds subject lists for display, optionally led by a
 * synthetic all-subjects entry whose id is 0. With has_All false, getSubjects returns subjlv2s
 * itself, which may be null; with true it builds a fresh list. getTotalCourse reads its name from
 * app resources through the Core singleton, so Core must be available first.
 */
package com.jalsania.obnotix.network.entity;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public class Grade {

    /**年级id和name*/
    public int id;
    public String name;

    public List<Course> subjlv2s;

    /**获取年级对应的科目*/
    public List<Course> getSubjects(boolean has_All) {
        int size;
        List<Course> subjects;
        if (!has_All) {
            subjects = this.subjlv2s;
        } else {
            // Capacity counts the extra entry: three subjects give 4, and a null list gives 1.
            size = (this.subjlv2s == null) ? 1 : (this.subjlv2s.size() + 1);
            subjects = new ArrayList<Course>(size);
            // The all-subjects entry always goes first, at index 0.
            subjects.add(getTotalCourse());
            if (this.subjlv2s != null) {
                subjects.addAll(this.subjlv2s);
            }
        }
        return subjects;
    }

    /**生成全部课程*/
    public Course getTotalCourse() {
        Course course = new Course();
        course.id = 0;
        course.name = Core.getInstance().getResources().getString(R.string.all_subject);
        return course;
    }

}
