/*
 * Author record for a follow-up. Chat's constructor reads qiPaoId, picUrl and userId, and takes
 * newName for the logged-in user or name for anyone else.
 */
package com.jalsania.obnotix.network.entity;

public class CommentBean$UserInfo {

    public int qiPaoId;
    public String name;
    public String newName;
    public String picUrl;
    public String newPicUrl;
    public String userId;
    public String forbiden;
    public String duoduoId;
    public String type;
    public long registerTime;
    public int starType;

    final CommentBean this$0;

    public CommentBean$UserInfo(CommentBean bean) {
        this$0 = bean;
    }
}
