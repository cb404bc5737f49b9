/*
 * Holds one search hit and lets Android pass it between components as a Parcel. The constructor
 * reads fields in exactly the sequence writeToParcel writes them, so both methods must change
 * together. A Parcel carries no field names, and any mismatch shifts every later read onto the
 * wrong data.
 */
package com.jalsania.obnotix.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchResultCreator;

public class SearchResult implements Parcelable {

    /**
     * Factory that the Android Parcelable machinery uses to rebuild instances; it is expected to
     * delegate to the Parcel constructor below.
     */
    public static final Parcelable.Creator<SearchResult> CREATOR = new SearchResultCreator();

    public String content;
    public int grade;
    public int course;
    public String gradeName;
    public String courseName;
    public int type;
    public String userId;
    public String userName;
    public String userPicUrl;
    public long submitTime;
    public String submitTimeStr;
    public int aNum;
    public String qId;
    public String qImg;
    public List<String> options;
    public int qType;

    public SearchResult(Parcel source) {
        content = source.readString();
        grade = source.readInt();
        course = source.readInt();
        gradeName = source.readString();
        courseName = source.readString();
        type = source.readInt();
        userId = source.readString();
        userName = source.readString();
        userPicUrl = source.readString();
        submitTime = source.readLong();
        submitTimeStr = source.readString();
        aNum = source.readInt();
        qId = source.readString();
        qImg = source.readString();
        // qType is read before options, matching the write order rather than the field declaration
        // order.
        qType = source.readInt();
        // readStringList fills the list it is given, so an empty list must exist first; a parcel
        // written with a null list leaves it empty rather than null.
        options = new ArrayList<String>();
        source.readStringList(options);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(grade);
        dest.writeInt(course);
        dest.writeString(gradeName);
        dest.writeString(courseName);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userPicUrl);
        dest.writeLong(submitTime);
        dest.writeString(submitTimeStr);
        dest.writeInt(aNum);
        dest.writeString(qId);
        dest.writeString(qImg);
        dest.writeInt(qType);
        dest.writeStringList(options);
    }
}
