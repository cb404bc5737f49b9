/*
 * Serializable profile of a teacher: id, name, icon URL, course, intro texts, teaching feature,
 * identity and statistics such as adoptPercent, onlineTime and anum.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

/**
 * 老师
 */
public class TeacherInfo implements Serializable {

    /**
     * A fixed UID keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = -8472146955750530572L;

    public int id;
    public String name;
    public String headIconUrl;
    public int courseId;
    public String courseName;
    public String intro;
    public String introDetail;
    public String teachFeature;

    public String identity;
    public int adoptPercent;
    public int onlineTime;
    public int anum;
}
