/*
 * Pairs a location name with its numeric id.
 */
package com.jalsania.obnotix.network.entity;

public class Location {

	public String name;
	public int id;
}
