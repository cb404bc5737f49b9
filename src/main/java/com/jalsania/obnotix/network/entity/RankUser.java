/*
 * Plain holder of a ranked user's id, name, picture, score and star type.
 */
package com.jalsania.obnotix.network.entity;

/**
 * One user in a ranking list.
 */
public class RankUser {

    public String uId;
    public String uName;
    public String upicUrl;
    public int score;
    public int starType;
}
