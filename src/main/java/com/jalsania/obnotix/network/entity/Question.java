/*
 * A question as the lists and detail screens use it, held in public fields. The boolean helpers
 * derive their results from those raw fields: acceptVoice from an int flag, VIP from type, and
 * adoption from adoptNum. The shenyou id list stays null until the first id is added. Nothing here
 * keeps the fields consistent with each other, for example answerNum against adoptNum.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题. type 1 is an ordinary question, 2 a question to a paid teacher (VIP) and 3 a photo search
 * record. appraise is the VIP evaluation: 0 none yet, 1 good, 2 bad.
 */
public class Question {

    public String id;
    public int type;
    /**提问者ID*/
    public String uId;
    /**VIP问题的提问者ID*/
    public String wenTiUserId;
    public String uName;
    public String upicUrl;
    public int starType;
    public int qiPaoId;

    public String content;
    public String imgUrl;
    public int grade;
    public int course;
    public long submitTime;
    public String submitTimeString;

    /**悬赏问豆数*/
    public int adwardWendou;
    /**1表示接受语音回答*/
    public int acceptVoice;
    /**是否抢答题*/
    public boolean race;

    public int answerNum;
    /**被采纳的回答数*/
    public int adoptNum;
    public int appraise;
    public boolean hasMarked;
    public boolean hasMyAnswer;
    /**拍照搜题记录ID，type为3时有值*/
    public String photographRecordId;
    /**@的用户*/
    public String atUser;
    /**求助的用户*/
    public String qiuZhuUserMms;
    /**对此题使用了神友卡的用户ID*/
    public List<String> shenyouIds;

    /**
     * The list is created on the first add. Ids are not checked for duplicates, so an id added
     * twice is stored twice.
     */
    public void addShenyouId(String uId) {
        if (shenyouIds == null) {
            shenyouIds = new ArrayList<String>();
        }
        shenyouIds.add(uId);
    }

    public String getUName() {
        return uName;
    }

    public String getUpicUrl() {
        return upicUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The reward shown beside the question.
     */
    public int getShownWendouNum() {
        // Returns adwardWendou unchanged, with no scaling or minimum applied.
        return adwardWendou;
    }

    public boolean isAcceptVoice() {
        // Only exactly 1 counts as accepting voice. 0, 2 or any other value gives false.
        return acceptVoice == 1;
    }

    public boolean isVipQuestion() {
        // Only type 2 counts as VIP. Types 1 and 3 give false.
        return type == 2;
    }

    public boolean isRace() {
        return race;
    }

    public boolean isAdopted() {
        // Any positive count counts as adopted. For example, adoptNum 0 gives false and 1 or 3
        // gives true.
        return adoptNum > 0;
    }

    /**
     * A question can adopt an answer only while none has been adopted.
     */
    public boolean canAdopt() {
        // For example, adoptNum 0 gives true, and adoptNum 2 gives false.
        return !isAdopted();
    }
}
