/*
 * Payload holding the isSupportTelecom flag and a fixed back-reference to its bean.
 */
package com.jalsania.obnotix.network.entity;

public class BindPhoneConfigBean$Value {
	
	/**
	 * 是否支持电信绑定手机号
	 */
	public boolean isSupportTelecom;
	final BindPhoneConfigBean owner;

	public BindPhoneConfigBean$Value(BindPhoneConfigBean owner) {
		this.owner = owner;
	}
	
}
