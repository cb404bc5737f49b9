/*
 * Date strings for a daily page. Daily parses ymdstr with the yyyy-MM-dd pattern.
 */
package com.jalsania.obnotix.network.entity;

public class DailyDate {
    public String ymdstr;
    public String weekStr;
    public String mdStr;
}
