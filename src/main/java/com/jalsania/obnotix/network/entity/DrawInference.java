/*
 * Holds one recognized question: its subject, grade and knowledge-point ids, their display names,
 * and a type code for the input kind.
 */
package com.jalsania.obnotix.network.entity;

public class DrawInference {
    public String id;
    public String question;
    public int subject;
    public String courseName;
    public int[] knowledge;
    public String[] knowledgeNames;
    public int type; // 1 - omr; 2 - 纯文本 3 - 数学公式
    public int grade;
    public String gradeName;
}
