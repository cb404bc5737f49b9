/*
 * Response bean whose value holds the relationship list; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class BindingRelationShipBean extends BTBean {

    public BindingRelationShipBean$Value value;
}
