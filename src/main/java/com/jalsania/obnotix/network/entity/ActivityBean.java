/*
 * Response bean whose value is created eagerly with this bean as its owner, so value is non-null
 * right after construction.
 */
package com.jalsania.obnotix.network.entity;

public class ActivityBean extends BTBean {

    public ActivityBean$Value value = new ActivityBean$Value(this);
}
