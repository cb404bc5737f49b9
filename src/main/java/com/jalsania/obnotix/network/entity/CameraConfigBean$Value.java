/*
 * Payload holding the list of camera setting entries and the bean that owns it.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class CameraConfigBean$Value {

	public List<CameraConfigBean$CameraConfig> cameraConfig;
	final CameraConfigBean owner;

	public CameraConfigBean$Value(CameraConfigBean owner) {
		this.owner = owner;
	}

}
