/*
 * Pairs a phone number with the user it belongs to and whether that user is followed.
 */
package com.jalsania.obnotix.network.entity;

/**
 * A phone book contact who is already a user.
 */
public class PhoneBookFriend {

    public String phoneNumber;
    public String userId;
    public String userName;
    public String picUrl;
    public boolean following;
}
