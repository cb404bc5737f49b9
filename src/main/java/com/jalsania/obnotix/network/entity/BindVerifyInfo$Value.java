/*
 * Holds five string fields for a phone-binding request, each null until set, plus the bean that
 * owns them.
 */
package com.jalsania.obnotix.network.entity;

public class BindVerifyInfo$Value {
	
	/**
	 * 多多id
	 */
	public String duoduoId;
	/**
	 * session生成的key
	 */
	public String sid;
	/**
	 * 游戏id
	 */
	public String gameId;
	/**
	 * 验证码
	 */
	public String key;
	/**
	 * 绑定的手机号
	 */
	public String bindmobile;
	final BindVerifyInfo owner;

	public BindVerifyInfo$Value(BindVerifyInfo owner) {
		this.owner = owner;
	}
	
}
