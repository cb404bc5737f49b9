/*
 * A daily page for one date with its news list. Ordering, equality and hashing all rely on
 * date.ymdstr. Equal strings short-circuit to equal; otherwise both strings are parsed with the
 * yyyy-MM-dd pattern.
 */
package com.jalsania.obnotix.network.entity;

import java.util.Date;
import java.util.List;

import unnamed.AppUtils;

public class Daily implements Comparable<Daily> {
    public DailyDate date;
    public List<DailyNews> date2DailyPapers;

    //比另一个时间新  return < 0;
    //时间一样        return = 0;
    //比另一个时间旧  return > 0;
    @Override
    public int compareTo(Daily another) {
        if (date.ymdstr.equals(another.date.ymdstr))
            return 0;
        else {
            Date thisDate = AppUtils.parseDate(date.ymdstr, "yyyy-MM-dd");
            Date anotherDate = AppUtils.parseDate(another.date.ymdstr, "yyyy-MM-dd");
            // Newer dates sort first. If two different strings parse to the same instant, after is
            // false, so both directions return 1.
            return thisDate.after(anotherDate) ? -1 : 1;
        }
    }

    public boolean before(Daily daily) {
        Date thisDate = AppUtils.parseDate(date.ymdstr, "yyyy-MM-dd");
        Date anotherDate = AppUtils.parseDate(daily.date.ymdstr, "yyyy-MM-dd");
        // True only when this date is strictly earlier. The same date gives false.
        return thisDate.before(anotherDate);
    }

    @Override
    public boolean equals(Object other) {
        return date.ymdstr.equals(((Daily) other).date.ymdstr);
    }

    @Override
    public int hashCode() {
        // This hashes the date string, which is what equals compares.
        return date.ymdstr.hashCode();
    }
}
