/*
 * Plain holder of a subject's id and name, with no behaviour.
 */
package com.jalsania.obnotix.network.entity;

/**
 * 科目: id and display name. Id 0 is the all-subjects entry.
 */
public class Course {

    public int id;
    public String name;
}
