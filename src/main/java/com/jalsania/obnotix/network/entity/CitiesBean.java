/*
 * Extends BTBean with a value field carrying the city list.
 */
package com.jalsania.obnotix.network.entity;

public class CitiesBean extends BTBean {
    public CitiesBean$Cities value;
}
