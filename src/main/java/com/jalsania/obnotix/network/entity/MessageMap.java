/*
 * Holds the detail payload of a message in one flat class, with fields for question, answer,
 * adoption, comment, like, reward and purchase data. Fields left unset keep the Java defaults of
 * null, 0 or false. The exceptions are myContent and cmmContent, which start as empty strings, so
 * they read as "" rather than null when left unset. The MSG_SORT_ constants are integer codes
 * numbered 0 to 8 and then 12.
 */
package com.jalsania.obnotix.network.entity;

public class MessageMap {

	/**
	 * Codes 9 to 11 are not declared among these constants.
	 */
	public static final int MSG_SORT_NULL = 0;

	/** 问题被回答 */
	public static final int MSG_SORT_QFAIL = 1;

	/** 答案被选为采纳答案 */
	public static final int MSG_SORT_AFAIL = 2;

	/** 回答点赞 */
	public static final int MSG_SORT_CFAIL = 3;

	/** 昵称修改 */
	public static final int MSG_SORT_NICKNAME_FAIL = 4;

	/** 回答学校信息修改 */
	public static final int MSG_SORT_SCHOOLINFO_FAIL = 5;

	/** 回答签名修改 */
	public static final int MSG_SORT_SIGNATURE_FAIL = 6;

	/** 个人介绍修改 */
	public static final int MSG_SORT_INTRODUCE_FAIL = 7;

	/** 问答升级 */
	public static final int MSG_SORT_STAR_NEW_LV = 8;

	/**购买的商品消息*/
	public static final int MSG_SORT_STORE_BUY_ITEM_FAIL = 12;
	/**answerId*/
	public int aId;

	/**提问者昵称头像*/
	public String qUserName;
	/**
	 * Avatar URL and user type of the asker, paired with qUserName above.
	 */
	public String qUserImgUrl;
	public int qUserType;

	/** 回答内容 */
	public String myContent = "";

	/** 本人图片 */
	public String myImgUrl;

	/** 问题id */
	public String qId;

	/** 提问者id */
	public String qUid;

	/** 问题内容 */
	public String qContent;

	/** 问题图片 */
	public String qImgUrl;

	/** 练习题信息 */
	public int qExId;
	/**
	 * Text and image of the exercise identified by qExId.
	 */
	public String qExContent;
	public String qExImgUrl;
	// *************************************************************************************************//
	// 采纳消息
	/** 本人回答内容 */
	public String aContent;
	/** 本人回答图片 */
	public String aImgUrl;

	/** 回答者昵称 */
	public String aUserName;

	/** 回答者头像 */
	public String aUserPicUrl;
	// *************************************************************************************************//
	// 消息
	/**双方id*/
	public String senderId;

	/**消息发送人*/
	public String senderName;

	/** 消息发送人 */
	public String rUserName;

	/**消息发送人id*/
	public int rUserId;

	/**评论消息id*/
	public int rId;

	/**某人评论的文字*/
	public String cContent;

	/**某人评论图片*/
	public String cImgUrl;

	/**评论人昵称*/
	public String cUserName;

	/**
	 * 语音url
	 */
	public String cVoiceUrl;

	/**
	 * 语音url 采纳  回答语音
	 */
	public String aVoiceUrl;

	/**我的回答语音*/
	public String voiceUrl;

	/**我的回答最新评论显示了几楼的评论*/
	public int cmmFloorNum;

	/*************************************************************************************************/

	// 点赞消息 id
	/** 本人回答点赞 */
	public int zanNums;

	/** 多种意义 消息标题 可能是问题，也可能是评论 */
	public String content;

	/**
	 * Two separate image URL fields; nothing in this class ties one to the other.
	 */
	public String imgUrl;
	public String picUrl;

	/**
	 * Image, name, id and avatar of a commenter, kept beside cmmId and cmmContent below.
	 */
	public String cmmImgUrl;
	public String cmmUserName;
	public String cmmUserId;
	public String cmmUserPicUrl;

    /**
     * Course and grade as numeric ids, with their display names in courseName and gradeName.
     */
    public int course;
    public int grade;
    public String courseName;
    public String gradeName;

	/** 回复评论的id（对回复进行二次回复） */
	public long quoteCmmId;

	/**
	 * 评论id （对回答）
	 */
	public long cmmId;

	/**
	 * 针对回答的评论内容
	 */
	public String cmmContent="";

	/**
	 * 话题id
	 */
	public long topicId;

	/**
	 * 板块名
	 */
	public String blockName;

	/**
	 * 是否采纳答案
	 */
	public boolean isAnswer;

	/** 被回复内容 */
	public String bcContent;
    /** 被回复图片 */
    public String bcImgUrl;
	public String linkUrl;
	/**
	 * Plain int that is 0 on a new instance, the same value as MSG_SORT_NULL.
	 */
	public int sort;
    //***************************************************************
    /**广播红包中字段awardWendou*/
    public int awardWendou;
    public int type;
    //************************************************************************
    /**measure记录中包含的其它字段*/
    public int extAwardWendou;
}
