/*
 * Holds another user's answer: its question id, grade and course names, question text, asker,
 * content and image URLs. Unlike the other beans here, the fields sit directly on the BTBean
 * subclass rather than under a value member.
 */
package com.jalsania.obnotix.network.entity;

public class OtherUserAnswer extends BTBean{

	/**问题Id*/
    public String qId;

	public String gradeName;

	public String courseName;

	public String qContent;

	public String qUserName;

    public String uId;

	public String content;

	public String imgUrl;

	public String qImgUrl;
}
