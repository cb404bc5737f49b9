/*
 * Describes one picture by its id, URL and status, with start and deadline times held as long
 * values.
 */
package com.jalsania.obnotix.network.entity;

public class FlashPicture {

	public int picId;
	public String picUrl;
	public int status;
	public long startTime;
	public long deadLine;
}
