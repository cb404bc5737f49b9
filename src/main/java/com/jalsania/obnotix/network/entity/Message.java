/*
 * Holds one message record: its ids, title, send time as both a long and a string, module and type
 * codes, a MessageMap with the details, a deletion flag and an unread count. The MSG_TYPE_ and
 * MODULE_ constants are integer codes declared alongside the msgTypeId and msgModuleId fields.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Type codes are declared out of numeric order and run from 1 to 23, with 7 absent; module codes
 * are 0, 1, 3, 5, 7, 8 and 9.
 */
public class Message {

	/** 系统通知 */

    /**默认的*/
    public static final int MSG_TYPE_DEFAULT_SYS_MSG = 1;
    /**运营推送*/
    public static final int MSG_TYPE_YUNYING_SYS_MSG = 2;

	/** 发表提问 */
	public static final int MSG_TYPE_QUESTION_MSG = 3;

    /**数学练习题*/
    public static final int MSG_TYPE_QUESTION_EX_MSG = 17;
    /**拆分问题*/
    public static final int MSG_TYPE_SEPARATE_QUESTION_MSG = 18;
    /**VIP题目*/
    public static final int MSG_TYPE_SEPARATE_VIP_QUESTION_MSG = 19;

	/** 点赞通知 */
	public static final int MSG_TYPE_ZAN_MSG = 4;

	/** 评论问题 */
	public static final int MSG_TYPE_COMMENT_Q_MSG = 20;
	

	/** 回答 */
	public static final int MSG_TYPE_COMMENT_A_MSG = 5;

	/** 回复评论 */
	public static final int MSG_TYPE_COMMENT_COMMENT_MSG = 6;

	/** @消息 */
	public static final int MSG_TYPE_AT_MSG = 8;

	/** 被选中消息 */
	public static final int MSG_TYPE_ADOPTED_MSG = 9;

    /**新手任务*/
    public static final int MSG_TYPE_NEW_HAND_MISSION_MSG = 10;

    /**vip提问*/
    public static final int MSG_TYPE_VIP_Q_MSG = 11;

    /**vip系统*/
    public static final int MSG_TYPE_VIP_SYS_MSG = 12;

    /**专属关闭*/
    public static final int MSG_TYPE_VIP_CLOSE_MSG = 13;

    /**被关注*/
    public static final int MSG_TYPE_BE_FOLLOW = 14;

    /**悬赏 回复失败*/
    public static final int MSG_TYPE_SHENYOU_FAILED_MSG = 15;
    /**充值卡充值*/
    public static final int MSG_TYPE_CHONGZHIKA_MSG = 16;

    /**圈子顶部描述字段*/
    public static final int MSG_TYPE_CIRCLE_TOP_TITLE = 21;
    public static final int MSG_TYPE_EOS_ANSWER = 22;

    /**我的 真实物品回复*/
    public static final int MSG_TYPE_MY_ITEM_REAL_ITEM = 23;

	// 后台给前台发动信息的处理类型
	/** 空 */
	public static final int MODULE_NULL = 0;
	/** 问答消息 */
	public static final int MODULE_Q_MSG = 1;
	/** 系统消息 */
	public static final int MODULE_SYS_MSG = 3;
	/** demo点赞回复消息 */
	public static final int MODULE_CHAT_MSG = 5;
	/** 采纳 */
	public static final int MODULE_ADOPTED_MSG = 7;
    /** 圈子消息 */
    public static final int MODULE_CIRCLE_MSG = 8;
    /** OCR ***/
    public static final int MODULE_OCR_MSG = 9;

    /**原始id（用作联合id）*/
    public String id;
	/** 消息id */
    public int msgId;
	/** 消息标题 */
    public String msgTitle;
    /** 时间戳 */
    public long msgSendTime;
    /**时间字符串*/
    public String msgSendTimeString;

	/** 消息处理的分类id */
	public int msgModuleId;
	/** 消息详细内容 */
    public MessageMap mapMsg;

    /**状态（是否删除）1 -- 删除*/
    public int deleted;

	/** 消息的唯一id（通过id来确保） */
    public int combineBasedId;
    /**消息类型id*/
    public int msgTypeId;

    /**
     * Held as an int here, while MessageMap declares its own senderId as a String.
     */
    public int senderId;// 发送者id
    public int receiverId;// 接收者id
    public String forceVisitUrl;// 跳转的url
	public int unReadedNum;// 未读消息个数

}
