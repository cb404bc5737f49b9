/*
 * Plain data for one photo search message. The submit time is kept both as a number and as display
 * text.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Message about a photo search record; rcmmSuccess tells whether an answer was found.
 */
public class PhotographMsg {

    public String recordId;
    public String imgUrl;
    public boolean rcmmSuccess;
    public long submitTime;
    public String submitTimeString;
}
