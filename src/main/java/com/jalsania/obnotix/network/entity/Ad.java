/*
 * Holds an ad's title, its target URL and its picture URL.
 */
package com.jalsania.obnotix.network.entity;

public class Ad {
    public String title;
    public String url;
    public String picUrl;
}
