/*
 * Answer with a zanNum count, a read flag and a zwNum count added.
 */
package com.jalsania.obnotix.network.entity;

public class UpAnswer extends Answer {

    public int zanNum;
    public boolean hasRead;
    public int zwNum;
}
