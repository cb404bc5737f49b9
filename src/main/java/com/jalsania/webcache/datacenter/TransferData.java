package com.jalsania.webcache.datacenter;

/**
 * 网页通过DataTransfer插件传来的数据
 */
public class TransferData {
	public DailyGoBack dailyGoBack;
	public CordovaTitleBarController titleBarController;
	public QuestionMarkStatus questionMarkStatus;
	public DailyShare dailyShare;
}
