/*
 * Response bean for adopting an answer; value starts null until it is assigned.
 */
package com.jalsania.obnotix.network.entity;

public class AdoptBean extends BTBean {

    public AdoptBean$Value value;
}
