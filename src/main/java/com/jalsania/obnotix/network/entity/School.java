/*
 * Holds a school's id and name. It has an empty constructor and one that copies another school.
 */
package com.jalsania.obnotix.network.entity;

/**
 * 学校: id and name. A school the user typed in has id 0.
 */
public class School {

    public int schoolId;
    public String schoolName;

    public School() {
    }

    /**
     * Copies id and name from another school.
     */
    public School(School school) {
        // school is read without a check, so passing null throws NullPointerException. The name
        // string is shared with the source, not duplicated.
        this.schoolId = school.schoolId;
        this.schoolName = school.schoolName;
    }
}
