/*
 * Models one chat entry: who sent it, the text, the image, the audio and the recipient, plus an
 * optional question, extended question or answer that decides what kind of entry it is. Whichever
 * of setQuestion, setAnswer or setQuestionEx runs last also overwrites bubbleId. Each public
 * constructor copies a follow-up record, a user record and a voice record, and puts empty strings
 * in place of any record that is null. Identity fields for the logged-in user come from
 * UserManager at call time, through setMyChat and the current-user checks in getRecUserName and
 * the first constructor.
 */
package com.jalsania.obnotix.network.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import unnamed.UserManager;

public class Chat {
    private String userName;
    private String userId;
    /**
     * Starts at 1, including in the no-arg constructor, and is only read or written through
     * getState and setState.
     */
    private int sendingState = 1;

    private int sendId;

    /**
     * Fallback for getAudioUrl. It is used whenever audioUrl is null or empty.
     */
    private String localAudioUrl;
    private Bitmap localBitmap;
    private Question question;
    private Answer answer;
    private String questionId;
    private QuestionEx questionEx;
    private String subTimeString;

    private String recUserId;
    private String recUserName;
    private String content;
    private String imageUrl;
    private String recommendId;
    /**语音时间*/
    private int audioLength;
    /**语音链接*/
    private String audioUrl;
    private long date;
    private String avataUrl;

    private int bubbleId;

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getAudioUrl() {
        // TextUtils.isEmpty treats null and "" alike. For example, audioUrl "" with a local path
        // set returns the local path, and if both are unset the result is localAudioUrl, possibly
        // null.
        return TextUtils.isEmpty(audioUrl) ? localAudioUrl : audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }


    public Bitmap getLocalBitmap() {
        return localBitmap;
    }

    public void setLocalBitmap(Bitmap localBitmap) {
        this.localBitmap = localBitmap;
    }

    public String getLocalAudioUrl() {
        return localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }


    /**
     * 时间
     **/
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * 用户头像
     **/
    public String getAvataUrl() {
        return avataUrl;
    }

    public void setAvataUrl(String avataUrl) {
        this.avataUrl = avataUrl;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
        // Reads qiPaoId from the argument, so answer must be non-null. The bubble id then follows
        // the answer and replaces any value set earlier.
        this.bubbleId = answer.qiPaoId;
    }

    /**
     * 是否是解答
     **/
    public boolean isAnswer() {
        return this.answer != null;
    }

    public void setQuestion(Question question) {
        this.question = question;
        // Like setAnswer: question must be non-null, and its qiPaoId replaces the current
        // bubbleId.
        this.bubbleId = question.qiPaoId;
    }

    public void setQuestionEx(QuestionEx questionEx, int bubbleId) {
        this.questionEx = questionEx;
        // Unlike setQuestion and setAnswer, the bubble id here is passed in rather than taken from
        // the attached object.
        this.bubbleId = bubbleId;
    }

    /**
     * 获取Answer
     **/
    public Answer getAnswer() {
        return answer;
    }

    /**
     * 获取Question
     **/
    public Question getQuestion() {
        return question;
    }

    public QuestionEx getQuestionEx() {
        return questionEx;
    }

    /**
     * 是否是提问
     **/
    public boolean isQuestion() {
        return question != null;
    }

    /**
     * 是否是扩展提问
     */
    public boolean isQuestionEx() {
        return questionEx != null;
    }

    /**
     * 是否是纯文字以及图片的聊天
     **/
    public boolean isPureChat() {
        // The three attachments are independent fields. One entry can report both isQuestion and
        // isAnswer true, while isPureChat is true only when none of them is set.
        return (question == null && questionEx == null && answer == null);
    }

    /**网络错误的提示消息*/
    private String noneNetWorkErrorMsg;

    public String getNoneNetWorkErrorMsg() {
        return noneNetWorkErrorMsg;
    }

    public void setNoneNetWorkErrorMsg(String noneNetWorkErrorMsg) {
        this.noneNetWorkErrorMsg = noneNetWorkErrorMsg;
    }

    /**追问ID*/
    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecUserId() {
        return recUserId;
    }

    public void setRecUserId(String recUserId) {
        this.recUserId = recUserId;
    }

    public String getRecUserName() {
        // Compares the logged-in user's uId with recUserId. On a match it returns the localized
        // text_myself string instead of the stored name, so what is shown depends on who is logged
        // in when this is called.
        return UserManager.getInstance().getUser().uId.equals(recUserId)
                ? Core.getInstance().getString(R.string.text_myself) : recUserName;
    }

    public void setRecUserName(String recUserName) {
        this.recUserName = recUserName;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    /**
     * Builds an entry from a follow-up record. If subZhui is null the text fields become "" but
     * date stays 0. If userInfo is null, bubbleId stays 0. If voice is null, audioUrl stays null
     * and audioLength stays 0, so getAudioUrl falls back to localAudioUrl.
     */
    public Chat(CommentBean$ZhuiWen subZhui, CommentBean$UserInfo userInfo, Voice voice) {
        if (subZhui != null) {
            subTimeString = subZhui.submitTimeString;
            recommendId = subZhui.recommendId;
            recUserId = subZhui.recUserId;
            recUserName = subZhui.recUserName;
            content = subZhui.content;
            imageUrl = subZhui.imgUrl;
            id = subZhui.mId;
            date = subZhui.submitTime;
        } else {
            subTimeString = "";
            recommendId = "";
            recUserId = "";
            recUserName = "";
            content = "";
            imageUrl = "";
            id = "";
        }
        if (userInfo != null) {
            avataUrl = userInfo.picUrl;
            userId = userInfo.userId;
            bubbleId = userInfo.qiPaoId;
            // The current-user comparison runs only when a uId is present. When it matches
            // userInfo.userId, newName is used; otherwise name is used, including when there is no
            // logged-in uId.
            if (!TextUtils.isEmpty(UserManager.getInstance().getUser().uId)) {
                userName = UserManager.getInstance().getUser().uId.equals(userInfo.userId)
                        ? userInfo.newName : userInfo.name;
            } else {
                userName = userInfo.name;
            }

        } else {
            avataUrl = "";
            userId = "";
            userName = "";
        }
        if (voice != null) {
            audioUrl = voice.voiceUrl;
            audioLength = voice.voiceSeconds;
        }
    }

    /**
     * Same null handling as the other record constructor. The difference is that userName is
     * always uName, with no comparison against the logged-in user.
     */
    public Chat(VipChatWithQuestionAnswerBean$Reply item,
                VipChatWithQuestionAnswerBean$UInfo userInfo, Voice voice) {

        if (item != null) {
            content = item.content;
            imageUrl = item.imgUrl;
            subTimeString = item.submitTimeString;
            recommendId = item.recommendId;
            recUserId = item.recUserId;
            recUserName = item.recUserName;
            id = item.mId;
            date = item.submitTime;
        } else {
            content = "";
            imageUrl = "";
            subTimeString = "";
            recommendId = "";
            recUserId = "";
            recUserName = "";
            id = "";
        }

        if (userInfo != null) {
            userId = userInfo.uId;
            avataUrl = userInfo.upicUrl;
            bubbleId = userInfo.qiPaoId;
            userName = userInfo.uName;
        } else {
            userId = "";
            avataUrl = "";
            userName = "";
        }
        if (voice != null) {
            audioLength = voice.voiceSeconds;
            audioUrl = voice.voiceUrl;
        }

    }

    //唯一ID
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves every field at its Java default except sendingState, which is 1. Identity fields stay
     * null until setMyChat or the individual setters fill them.
     */
    public Chat() {
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(int resId) {
        // Resolves the string resource right away through Core, so content holds the text, not the
        // resource id.
        this.content = Core.getInstance().getString(resId);
    }

    public void setAvatarUrl(String avatarUrl) {
        // Writes the same avataUrl field as setAvataUrl.
        this.avataUrl = avatarUrl;
    }

    private void setMyAvatarUrl() {
        this.avataUrl = UserManager.getInstance().getUser().upicUrl;
    }

    private void setMyUserName() {
        this.userName = UserManager.getInstance().getUser().uName;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Copies avatar, id and name from the current user as they are at this moment. Later changes
     * to that user are not reflected.
     */
    public void setMyChat() {
        /** 设置头像Url **/
        setMyAvatarUrl();
        /** 设置用户Id **/
        setMyUserId();
        /** 设置用户名 **/
        setMyUserName();
    }

    private void setMyUserId() {
        this.userId = UserManager.getInstance().getUser().uId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return sendingState;
    }

    public void setState(int sendingState) {
        this.sendingState = sendingState;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSubTimeString() {
        return subTimeString;
    }

    public void setSubTimeString(String subTimeString) {
        this.subTimeString = subTimeString;
    }

    public void setSubTimeString(int resId) {
        // Resolves the resource immediately, as setContent(int) does.
        subTimeString = Core.getInstance().getString(resId);
    }

}
