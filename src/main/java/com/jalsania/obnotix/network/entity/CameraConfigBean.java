/*
 * Response bean for camera settings; value starts null until it is assigned.
 */
package com.jalsania.obnotix.network.entity;

public class CameraConfigBean extends BTBean {

    public CameraConfigBean$Value value;

}
