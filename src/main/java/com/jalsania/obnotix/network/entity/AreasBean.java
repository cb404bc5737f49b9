/*
 * Response bean whose value holds the areas list; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class AreasBean extends BTBean {

    public AreasBean$Areas value;
}
