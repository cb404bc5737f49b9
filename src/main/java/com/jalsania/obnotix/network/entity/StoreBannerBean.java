/*
 * Response wrapper whose payload is the store banner ads.
 */
package com.jalsania.obnotix.network.entity;

public class StoreBannerBean extends BTBean {

    public StoreBannerBean$Value value;
}
