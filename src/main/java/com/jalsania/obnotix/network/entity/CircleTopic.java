/*
 * Holds one circle topic with its author, block, type, grade, comment count, and submit and
 * last-comment times. equals and hashCode both depend only on id, so two instances with the same
 * id count as the same topic in sets and maps no matter what their other fields hold. The static
 * constants give integer codes for topic types and block ids; this class does not read them
 * itself.
 */
package com.jalsania.obnotix.network.entity;

public class CircleTopic {
    public long id;
    public CircleTopic$Type type;
    public int blockId;
    public String blockName;
    public CircleUser uInfo;
    public String title;
    public String content;
    public boolean top;
    public String shareUrl;
    public int commentCount;
    public long subTime;
    public String subTimeStr;
    public long lastCmmTime;
    public String lastCmmTimeStr;
    public CircleGrade grade;
    public String imgUrl;

    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        if (o instanceof CircleTopic) {
            CircleTopic t = (CircleTopic) o;
            if (id == t.id)
                eq = true;
        }
        return eq;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits. Id 4294967301 hashes to 5, the same as id 5, while
        // equal ids always hash alike.
        return (int) id;
    }

    public static final int TOPIC_TYPE_NORMAL = 0;
    public static final int TOPIC_TYPE_TOP = 1;
    public static final int TOPIC_TYPE_ESSENCE = 2;

    public static final int BLOCK_ID_ALL = 0;
    public static final int BLOCK_ID_STAR_AND_CARTOON = 1;
    public static final int BLOCK_ID_STUDY = 2;
    public static final int BLOCK_ID_PICTURE_BAR = 3;
    public static final int BLOCK_ID_INTERACTION = 4;
    public static final int BLOCK_ID_FRIEND_ACTIVITY = 5;
}
