/*
 * Payload holding the list of Location areas and the bean that owns it.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class AreasBean$Areas {

	public List<Location> areas;
	final AreasBean owner;

	public AreasBean$Areas(AreasBean owner) {
		this.owner = owner;
	}

}
