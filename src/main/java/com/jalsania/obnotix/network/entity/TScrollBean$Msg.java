/*
 * One scroll message describing a question's user, grade and course and an answering user's type
 * and name.
 */
package com.jalsania.obnotix.network.entity;

public class TScrollBean$Msg {
    final TScrollBean tScrollBean;

    public TScrollBean$Msg(TScrollBean tScrollBean) {
        this.tScrollBean = tScrollBean;
    }

    public int type;
    public String qUserName;
    public int qGrade;
    public int qCourse;
    public int aUserType;
    public String aUserName;
}
