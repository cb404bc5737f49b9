/*
 * Response bean carrying the follow-up question result; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class AddQuestionExBean extends BTBean {

    public AddQuestionExBean$Value value;
}
