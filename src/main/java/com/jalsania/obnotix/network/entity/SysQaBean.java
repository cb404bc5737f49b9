/*
 * System question as a response bean: id, type, grade and subject with their names, question text,
 * options and knowledge tags. The constants give the codes that type may hold.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SysQaBean extends BTBean{

    /**
     * 0:选择 1：填空 2：判断 3：其它 4：作文
     */
    public static final int TYPE_SELECT = 0;
    public static final int TYPE_BLANK = 1;
    public static final int TYPE_JUDEG = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_COMPOSITION = 4;


    public String id;
    /**
     * Expected to be one of the TYPE_ constants, 0 through 4.
     */
    public int type;
    public int grade;
    public String gradeName;
    public int subject;
    public String courseName;
    public String question;
    public List<String> options;
    public List<String> konwledge;

}
