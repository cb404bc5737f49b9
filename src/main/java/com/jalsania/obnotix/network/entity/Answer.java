/*
 * Models one answer with its question link, author, content, media and state flags. Identity rests
 * on the numeric aId alone: equals and isSameAnswer both compare only that field, so two objects
 * with different content but the same aId count as the same answer. The adoption flag only moves
 * one way, through adopt. isMyAnswer checks authorship against the user held by UserManager.
 */
package com.jalsania.obnotix.network.entity;

import android.graphics.Bitmap;

import unnamed.UserManager;

public class Answer {
    public static final int APPLING_FOR_GOOD_ANSWER = 1;
    public static final int NOT_APPLIED = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_SUPPORTED = 0;


    public int aId;//回答编号
    public String qId;
    public String uId;//用户ID编号
    public int uType;
    public String uName;//用户名字
    public String upicUrl;//用户头像
    public String content;// 内容
    public long submitTime;// 提交时间
    public boolean isTeacher;//是否老师
    public boolean isGoodAnswer;//是否为优秀回答
    public int supportNum;
    public int status;
    public boolean appreciated;
    public int answerType;
    public int starType;
    public boolean followed;
    public boolean recommended;
    public String submitTimeString;
    public String imgUrl; //回答的图片内容
    public boolean following;
    public String qImgUrl;//问题的图片内容
    public String qContent;
    public int totalZwNum;
    public int qiPaoId;
    public Voice voice;
    public boolean isSupported;
    public String localAudioUrl;
    public Bitmap localBitmap;
    public boolean isAdopted;

    /////////////////////////// 神友相关 ///////////////////////////////
    public int shenYouState;


    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null, so equals(null) returns false.
        return o instanceof Answer && aId == ((Answer) o).aId;
    }

    public void supportIncrease() {
        this.supportNum++;
    }

    public Answer(int aId, String qId) {
        this.aId = aId;
        this.qId = qId;
    }

    public Answer() {
    }

    public boolean hasAdpot() {
        return isAdopted;
    }

    /**
     * This only sets the flag, and no method here clears it, so canAdopt stays false from then on.
     */
    public void adopt() {
        isAdopted = true;
    }

    public boolean canAdopt() {
        return !hasAdpot();
    }

    public int getAnswerId() {
        return aId;
    }

    public String getQuestionId() {
        return qId;
    }

    public String getTime() {
        return submitTimeString;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAvatarUrl() {
        return upicUrl;
    }

    public String getUserName() {
        return uName;
    }

    public boolean isSameAnswer(Answer answer) {
        // Same test as equals, but typed to Answer; a null argument gives false.
        return answer != null && answer.aId == this.aId;
    }

    public boolean isMyAnswer() {
        User user = UserManager.getInstance().getUser();
        // With no logged-in user, the answer never counts as the user's own; otherwise the two uId
        // strings must match exactly.
        return  user == null ? false : user.uId.equals(this.uId);
    }
}
