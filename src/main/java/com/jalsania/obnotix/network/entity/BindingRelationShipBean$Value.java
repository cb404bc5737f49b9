/*
 * Payload holding the relationship list and a fixed reference to the bean that owns it.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class BindingRelationShipBean$Value {
	//json格式 获取微博关系和帐号关系对应列表
	
	public List<WeiboFriendInObnotix> bindingRelationShips;
	final BindingRelationShipBean owner;

	public BindingRelationShipBean$Value(BindingRelationShipBean owner) {
		this.owner = owner;
	}

}
