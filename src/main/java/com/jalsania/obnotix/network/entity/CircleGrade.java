/*
 * Pairs an integer id with a name, and is referenced by CircleTopic's grade field.
 */
package com.jalsania.obnotix.network.entity;

public class CircleGrade {
    public int id;
    public String name;
}
