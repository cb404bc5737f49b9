/*
 * Question with a read flag and two message counts added.
 */
package com.jalsania.obnotix.network.entity;

public class UpQuestion extends Question {

    public boolean hasRead;
    public int daMsgNum;
    public int zwMsgNum;
}
