package com.jalsania.webcache.datacenter;

/**
 * 网页传来的回退信息
 */
public class DailyGoBack {
	/** 网页是否已经退到头了 */
	public boolean isPageEnd;
}
