/*
 * Reply whose value holds the province list as Location entries, together with three separate
 * catch-all ids.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class ProvinceBean extends BTBean {

    public Value value;

    /**
     * The provinces, plus the ids of the catch-all "other" province, city and area.
     */
    public static class Value {

        public List<Location> provinces;
        public int otherProvincId;
        public int otherCityId;
        public int otherAreaId;
    }
}
