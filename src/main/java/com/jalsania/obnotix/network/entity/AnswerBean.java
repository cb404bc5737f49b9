/*
 * Response bean for answers; getAnswer returns only the first entry of the list.
 */
package com.jalsania.obnotix.network.entity;

public class AnswerBean extends BTBean {

    public AnswerBean$Value value;

    public Answer getAnswer() {
        // Requires value to be set; a null or empty daAn returns null instead of throwing.
        return (value.daAn != null && value.daAn.size() > 0) ? value.daAn.get(0) : null;
    }
}
