package com.jalsania.webcache.datacenter;

/**
 * 网页传来的标题栏控制信息
 */
public class CordovaTitleBarController {
	/** 是否显示标题栏 */
	public boolean show;
	/** 标题内容：0为主标题，1为副标题 */
	public String[] content;
}
