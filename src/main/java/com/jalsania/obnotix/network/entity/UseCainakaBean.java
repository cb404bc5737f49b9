/*
 * Response wrapper whose payload holds an expireTime.
 */
package com.jalsania.obnotix.network.entity;

public class UseCainakaBean extends BTBean {
    public UseCainakaBean$Value value;
}
