package com.jalsania.webcache.datacenter;

/**
 * 网页传来的题目收藏状态
 */
public class QuestionMarkStatus {
	/** 题目ID */
	public String id;
	/** 是否已收藏 */
	public boolean status;
}
