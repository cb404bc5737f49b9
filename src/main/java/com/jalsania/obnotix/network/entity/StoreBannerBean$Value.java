/*
 * Payload holding the list of Ad entries for the store banner.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class StoreBannerBean$Value {
    final StoreBannerBean storeBannerBean;

    public StoreBannerBean$Value(StoreBannerBean storeBannerBean) {
        this.storeBannerBean = storeBannerBean;
    }

    public List<Ad> ads;
}
