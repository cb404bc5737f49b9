/*
 * Identifies a request by an integer id and a name, using -1 or "NO_NAME" for whichever the
 * constructor omits, and carries one mutable data object.
 */
package com.jalsania.mobile.library.xnet.tag;

/**
 * 识别信号
 */
public class XNetTag {
	/**
	 * 默认ID
	 */
	private static final int DEFAULT_ID = -1;
	/**
	 * 默认NAME
	 */
	private static final String DEFAULT_NAME = "NO_NAME";
	// 请求ID
	public final int id;
	// 请求NAME
	public final String name;
	// 请求标记-数据
	private Object object;

	/**
	 * @param id   请求ID编号
	 * @param name 请求字符串名称
	 */
	public XNetTag(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public XNetTag() {
		this(DEFAULT_ID, DEFAULT_NAME);
	}

	public XNetTag(int id) {
		this(id, DEFAULT_NAME);
	}

	public XNetTag(String name) {
		this(DEFAULT_ID, name);
	}

	public Object getData() {
		return this.object;
	}

	/**
	 * Returns this so it can be chained, e.g. new XNetTag(3).setData(x).
	 */
	public XNetTag setData(Object object) {
		this.object = object;
		return this;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
