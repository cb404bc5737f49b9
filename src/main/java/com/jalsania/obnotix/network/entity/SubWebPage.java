/*
 * Keyed web page URL with a flag for local caching.
 */
package com.jalsania.obnotix.network.entity;

public class SubWebPage {

    public String key;
    public String url;
    public boolean useWebLocalCache;
}
