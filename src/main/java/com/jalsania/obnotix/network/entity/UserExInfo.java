/*
 * Holds the user's location ids with their names, the school name and the grade. The full
 * constructor sets every field. The empty one leaves the ids and grade at 0 and the names null.
 */
package com.jalsania.obnotix.network.entity;

/**
 * The user's location (province, city, area), school and grade.
 */
public class UserExInfo {

    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int areaId;
    public String areaName;
    public String newSchoolName;
    public int grade;

    public UserExInfo() {
    }

    /**
     * The arguments alternate id and name for province, city and area, then take the school name
     * and the grade. areaName and newSchoolName are adjacent Strings, so passing them in swapped
     * order still compiles.
     */
    public UserExInfo(int provinceId, String provinceName, int cityId, String cityName,
                      int areaId, String areaName, String newSchoolName, int grade) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.areaId = areaId;
        this.areaName = areaName;
        this.newSchoolName = newSchoolName;
        this.grade = grade;
    }
}
