package com.jalsania.obnotix.network.entity;

/**
 * A reader comment on a daily article.
 */
public class DailyComment {
    //id
    public int id;

    //文章id
    public int articleId;

    //用户id
    public String userId;

    //用户昵称
    public String userName;

    //用户头像URL
    public String userPicUrl;

    //提交时间
    public String submitTimeString;

    public String content;

    //是否赞过
    public boolean hasZan;

    //点赞数量
    public int zanNum;
}
