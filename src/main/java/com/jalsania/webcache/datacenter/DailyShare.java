package com.jalsania.webcache.datacenter;

/**
 * 网页传来的日报分享信息
 */
public class DailyShare {
	/** 是否可以分享 */
	public boolean hasShare;
	public String title;
	public String url;
	public String imgUrl;
	/** 分享来源、类型与关键字，随分享统计上报 */
	public int shareFrom;
	public int shareType;
	public String shareKey;
}
