/*
 * Response bean that exposes the remaining award count through a getter.
 */
package com.jalsania.obnotix.network.entity;

public class AwardWendouTimeBean extends BTBean {

    public AwardWendouTimeBean$Value value;

    public int getDailyAwardWendouTimes() {
        // Throws NullPointerException if value was never set.
        return value.leftAwardTimes;
    }
}
