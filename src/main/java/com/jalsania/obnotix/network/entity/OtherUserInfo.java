/*
 * Plain public fields with no behaviour. The counters are ints, so any counter that is never
 * filled reads 0, and following reads false.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Profile of another user as shown on that user's page. following tells whether the signed-in
 * user follows this user.
 */
public class OtherUserInfo {

    public String uId;
    public String uName;
    public String upicUrl;
    public String duoduoId;
    public int starType;
    public int zanNum;
    public int adoptedDaAnNum;
    public int followingCount;
    public int followedCount;
    public boolean following;
}
