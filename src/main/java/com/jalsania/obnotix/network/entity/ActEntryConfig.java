/*
 * Holds one entry's start and end times, both as numbers and as text, plus its content, a show
 * flag and an id.
 */
package com.jalsania.obnotix.network.entity;

public class ActEntryConfig {

    public long sTime;
    public long eTime;
    public String sTimeStr;
    public String eTimeStr;
    public String content;
    public int show;
    public int id;
}
