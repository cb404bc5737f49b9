/*
 * Payload for recommended and similar questions: one recommended question, a list of similar ones,
 * plus DrawInference and KnowledgePoints lists. The back-reference only ties the payload to the
 * bean that owns it; all content sits in the four public fields.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;

public class SystemRecommendAndSimilarQuestionsBean$Value {

    final SystemRecommendAndSimilarQuestionsBean systemRecommendAndSimilarQuestionsBean;

    public SystemRecommendAndSimilarQuestionsBean$Value(SystemRecommendAndSimilarQuestionsBean systemRecommendAndSimilarQuestionsBean) {
        this.systemRecommendAndSimilarQuestionsBean = systemRecommendAndSimilarQuestionsBean;
    }

    public SystemRecommenOrSimilarQuestion recommend;
    public ArrayList<SystemRecommenOrSimilarQuestion> similar;
    public ArrayList<DrawInference> j1f3SysQas;
    public ArrayList<KnowledgePoints> knowledgeAna;
}
