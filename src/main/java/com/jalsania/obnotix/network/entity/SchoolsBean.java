/*
 * Reply whose value holds the school list for one area and grade request.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SchoolsBean extends BTBean {

    public Value value;

    /**
     * Schools of the requested area and grade.
     */
    public static class Value {

        public List<School> schools;
    }
}
