/*
 * Holds the canUseEcamera flag and a fixed back-reference to the owning bean.
 */
package com.jalsania.obnotix.network.entity;

public class CameraConfigBeanForTestUser$Value {
	
	public boolean canUseEcamera;
	final CameraConfigBeanForTestUser owner;

	public CameraConfigBeanForTestUser$Value(CameraConfigBeanForTestUser owner) {
		this.owner = owner;
	}

}
