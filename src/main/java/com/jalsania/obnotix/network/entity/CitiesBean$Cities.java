/*
 * Wraps the list of Location entries for a CitiesBean response. this$0 stores the owner.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class CitiesBean$Cities {

    public List<Location> cities;

    final CitiesBean this$0;

    public CitiesBean$Cities(CitiesBean bean) {
        this$0 = bean;
    }
}
