package com.jalsania.obnotix.network.entity;

/**
 * An item in the user's bag: how many are held and when they expire (0 never).
 */
public class VirtualItem extends WendouItem {

    public int itemCount;
    public long expiredTime;
}
