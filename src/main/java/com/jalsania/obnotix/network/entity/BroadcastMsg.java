/*
 * Message record whose fields are all marked @Expose for Gson. Identity rests on msgQunfaId alone:
 * equals and hashCode both use only that field, so two messages with the same id match in sets and
 * maps even when their other fields differ. compareTo puts the latest beginTime first and breaks
 * ties by putting the larger msgQunfaId first.
 */
package com.jalsania.obnotix.network.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 推送消息的json格式
 *
 */
public class BroadcastMsg implements Serializable, Comparable<BroadcastMsg> {

	@Expose
	private long beginTime;

	@Expose
	private int msgTypeId;

	@Expose
	private String msgTitle;

	@Expose
	private String msgContent;

	@Expose
	private long expireTime;

	@Expose
	private long msgQunfaId;

	@Expose
	private String msgImgUrl;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XOR-ing its two halves; for example, id 7 gives 31 *
		// 1 + 7 = 38.
		result = prime * result + (int) (msgQunfaId ^ (msgQunfaId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means a subclass instance never equals a BroadcastMsg.
		if (getClass() != obj.getClass())
			return false;
		BroadcastMsg other = (BroadcastMsg) obj;
		if (msgQunfaId != other.msgQunfaId)
			return false;
		return true;
	}

	/**
	 * 消息开始时间
	 *
	 * @return
	 */
	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * 消息类型
	 *
	 * @return
	 */
	public int getMsgTypeId() {
		return msgTypeId;
	}

	public void setMsgTypeId(int msgTypeId) {
		this.msgTypeId = msgTypeId;
	}

	/**
	 * 消息标题
	 *
	 * @return
	 */
	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	/**
	 * 消息内容
	 *
	 * @return
	 */
	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	/**
	 * 消息过期时间
	 *
	 * @return
	 */
	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * 消息ID
	 *
	 * @return
	 */
	public long getMsgQunfaId() {
		return msgQunfaId;
	}

	public void setMsgQunfaId(long msgQunfaId) {
		this.msgQunfaId = msgQunfaId;
	}

	public String getMsgImgUrl() {
		return msgImgUrl;
	}

	public void setMsgImgUrl(String msgImgUrl) {
		this.msgImgUrl = msgImgUrl;
	}

	@Override
	public int compareTo(BroadcastMsg another) {
		// Equal begin times fall back to id order, largest first: ids 5 and 3 give -(5 - 3) = -2,
		// so 5 sorts first.
		if(getBeginTime() == another.getBeginTime()) {
			return (int) -(this.getMsgQunfaId()-another.getMsgQunfaId());
		}
		// This line never returns 0: a begin time of 200 against 100 gives -1, which puts the
		// later message earlier in a sorted list.
		return getBeginTime() > another.getBeginTime() ? -1 : 1;
	}
}
