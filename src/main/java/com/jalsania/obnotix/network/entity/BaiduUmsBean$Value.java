/*
 * Holds the useBD switch and a back-reference to the owning bean.
 */
package com.jalsania.obnotix.network.entity;

public class BaiduUmsBean$Value {
	/** 是否使用百度的第三方统计 */
	public boolean useBD;
	final BaiduUmsBean owner;

	public BaiduUmsBean$Value(BaiduUmsBean owner) {
		this.owner = owner;
	}

}
