/*
 * Extends BTBean with the detail payload. The static, non-final ints 0, 1 and 2 label the value's
 * commentType states.
 */
package com.jalsania.obnotix.network.entity;

public class DailyDetailyExInfo extends BTBean {
    public static int COMMENT_TYPE_HAS_NOT_COMMENT = 0;
    public static int COMMENT_TYPE_HAS_SUPPORT = 1;
    public static int COMMENT_TYPE_HAS_OPPOSE = 2;
    public DailyDetailyExInfo$Value value;
}
