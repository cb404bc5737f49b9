/*
 * Response bean carrying the canUseEcamera payload; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class CameraConfigBeanForTestUser extends BTBean {

    public CameraConfigBeanForTestUser$Value value;
}
