/*
 * A related question with its options, answers and analysis.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SystemRecommenOrSimilarQuestion {

    public String id;
    public int type;
    public String question;
    public List<String> options;
    public List<String> answers;
    public String analysis;

}
