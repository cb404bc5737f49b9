/*
 * Full question detail: text, type, options, answers, analysis, knowledge entries, related
 * questions and a mark flag.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SysQuestionDetail {

    public String id;
    public int type;
    public String question;
    public List<KnowledgePoints> knowledgeAna;
    public List<DrawInference> j1f3SysQas;
    public List<String> konwledge;
    public List<String> options;
    public  List<String> answers;
    public String analysis;
    public boolean hasMark;

}
