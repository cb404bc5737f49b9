/*
 * Response bean for adding an answer; value starts null until something assigns it.
 */
package com.jalsania.obnotix.network.entity;

public class AddAnswerBean extends BTBean {

    public AddAnswerBean$Value value;
}
