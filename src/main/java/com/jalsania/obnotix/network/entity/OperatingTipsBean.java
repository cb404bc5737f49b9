/*
 * Wraps a response whose value is one OperatingTips.
 */
package com.jalsania.obnotix.network.entity;

public class OperatingTipsBean extends BTBean{

	public OperatingTips value;
}
