/*
 * Response wrapper whose payload holds recommended and similar questions.
 */
package com.jalsania.obnotix.network.entity;

public class SystemRecommendAndSimilarQuestionsBean extends BTBean {

    public SystemRecommendAndSimilarQuestionsBean$Value value;
}
