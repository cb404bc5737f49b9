/*
 * A circle comment list item with author, topic id, floor number and a quoted comment reference.
 * getType always returns 0.
 */
package com.jalsania.obnotix.network.entity;

import unnamed.CircleListItem;

public class CircleComment extends CircleListItem {
    public long id;
    public long subTime;
    public String subTimeStr;
    public String content;
    public String imgUrl;
    public int floorNum;
    public CircleUser uInfo;
    public long topicId;
    //被引用的评论ID
    public long quotedCmmId;
    //被引用的评论楼层号
    public int quotedFloorNum;

    /**
     * Equality uses only id, and hashCode is derived from id alone to match.
     */
    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        if (o instanceof CircleComment) {
            CircleComment c = (CircleComment)o;
            if (id == c.id)
                eq = true;
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones. For example, id 4294967301 gives 1 XOR 5 = 4,
        // which is different from what a plain int cast would give.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int getType() {
        return 0;
    }
}
