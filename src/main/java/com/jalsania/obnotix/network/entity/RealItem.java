/*
 * Describes an exchanged real item and picks its images from imgUrls by position. The state fields
 * are plain ints, and nothing here checks them against the listed values.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * A real item the user exchanged wendou for. verifyStates: 0 waiting, 1 verified, 2 failed;
 * faHuoState: 0 not yet delivered or charged, 1 done. itemTypeId 11 and 12 are charge cards.
 */
public class RealItem {

    public String name;
    public int itemTypeId;
    public String introduce;
    public String detail;
    public int verifyStates;
    public int faHuoState;
    public long submitTime;
    /**图片地址，第一张为小图，第二张为大图*/
    public List<String> imgUrls;

    /**
     * Null when there is no image.
     */
    public String getSmallImage() {
        return (imgUrls != null && imgUrls.size() > 0) ? imgUrls.get(0) : null;
    }

    /**
     * Falls back to the small image when there is only one.
     */
    public String getBigImage() {
        // For example, ["s"] gives "s" for both images, and ["s","b","c"] gives "b" as the big
        // image, with entries after the second ignored. A null or empty list gives null for both.
        return (imgUrls != null && imgUrls.size() > 1) ? imgUrls.get(1) : getSmallImage();
    }
}
