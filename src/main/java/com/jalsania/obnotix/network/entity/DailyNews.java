/*
 * One news item for a day: id, title, image URL list and link.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class DailyNews {
    public int id;
    public String title;
    public List<String> imageUrls;
    public String linkUrl;
}
