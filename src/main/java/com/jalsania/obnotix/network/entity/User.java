/*
 * Holds the signed-in user's profile in public fields, plus a map from module type to unread
 * count. setInfoFromOtherUser refreshes the profile from another User but never touches the map.
 * The map is changed only through setMsgCounts, which replaces it, and setMsgCount, which updates
 * one module. The two getMsgCount methods read it and treat a null map or a missing entry as 0.
 * dtUnReadCount and lvlupRemind are separate fields, so the total from getMsgCount() does not
 * include them.
 */
package com.jalsania.obnotix.network.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's profile, plus the unread message count of each message box module.
 */
public class User {

    /** Empty, never null, while no one is signed in: callers compare it with equals. */
    public String uId = "";
    public String uName;
    public String upicUrl;
    public String duoduoId;
    public String phoneNumber;
    /**绑定的新浪微博帐号，未绑定时为空*/
    public String xlBindingAccount;

    public int wendou;
    public int exp;
    public int level;
    /**等级称号*/
    public String title;
    public int starType;
    public int starTypeNW;
    public int qiPaoId;

    public int wenTiNums;
    public int daAnNums;
    public int adoptedDaAnNum;
    public int zanNum;
    public int collectNum;
    public int eChatNum;
    public int followingCount;
    public int todayDpBeZanNum;
    public int dtUnReadCount;
    public boolean isInvited;
    /**待读的升星提醒，0为无*/
    public int lvlupRemind;

    /**各模块未读消息数，key为模块类型*/
    public Map<Integer, Integer> remindCountMap;

    public boolean hasBindSinaWeibo() {
        // TextUtils.isEmpty is true for both null and "", so either value means no bound account.
        return !TextUtils.isEmpty(xlBindingAccount);
    }

    /**
     * Copies every profile field of u into this user. The message counts are left alone; they
     * change only through setMsgCounts and setMsgCount.
     */
    public void setInfoFromOtherUser(User u) {
        // u must not be null. Each field is assigned directly, so the strings are shared with u.
        this.uId = u.uId;
        this.uName = u.uName;
        this.upicUrl = u.upicUrl;
        this.duoduoId = u.duoduoId;
        this.phoneNumber = u.phoneNumber;
        this.xlBindingAccount = u.xlBindingAccount;
        this.wendou = u.wendou;
        this.exp = u.exp;
        this.level = u.level;
        this.title = u.title;
        this.starType = u.starType;
        this.starTypeNW = u.starTypeNW;
        this.qiPaoId = u.qiPaoId;
        this.wenTiNums = u.wenTiNums;
        this.daAnNums = u.daAnNums;
        this.adoptedDaAnNum = u.adoptedDaAnNum;
        this.zanNum = u.zanNum;
        this.collectNum = u.collectNum;
        this.eChatNum = u.eChatNum;
        this.followingCount = u.followingCount;
        this.todayDpBeZanNum = u.todayDpBeZanNum;
        this.dtUnReadCount = u.dtUnReadCount;
        this.isInvited = u.isInvited;
        this.lvlupRemind = u.lvlupRemind;
    }

    /**
     * Replaces all counts with a copy of msgCounts; null clears them.
     */
    public void setMsgCounts(Map<Integer, Integer> msgCounts) {
        // The copy keeps later changes to the caller's map from reaching these counts, and the
        // reverse. A null argument leaves an empty map, so getMsgCount() then returns 0.
        this.remindCountMap = msgCounts == null
                ? new HashMap<Integer, Integer>()
                : new HashMap<Integer, Integer>(msgCounts);
    }

    public void setMsgCount(int moduleType, int count) {
        // Created on first use, so setMsgCount works even before setMsgCounts has been called.
        if (remindCountMap == null) {
            remindCountMap = new HashMap<Integer, Integer>();
        }
        // put replaces any earlier count for the same module rather than adding to it.
        remindCountMap.put(moduleType, count);
    }

    /**
     * Unread count of one module, 0 when unknown.
     */
    public int getMsgCount(int moduleType) {
        if (remindCountMap == null) {
            return 0;
        }
        // get returns null both for an absent module and for a module mapped to null. Both read as
        // 0.
        Integer count = remindCountMap.get(moduleType);
        return count == null ? 0 : count;
    }

    /**
     * Unread count of all modules together.
     */
    public int getMsgCount() {
        // For example, {1:2, 3:5} gives 7, and null values are skipped. The sum is an int, so a
        // total above Integer.MAX_VALUE wraps around.
        int sum = 0;
        if (remindCountMap != null) {
            for (Integer count : remindCountMap.values()) {
                if (count != null) {
                    sum += count;
                }
            }
        }
        return sum;
    }
}
