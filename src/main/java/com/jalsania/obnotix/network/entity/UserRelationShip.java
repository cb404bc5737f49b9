package com.jalsania.obnotix.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UserRelationShipCreator;

/**
 * A followed or following user: id, name, level title, avatar and level. Parcelable, so lists of
 * it can travel in a Bundle.
 */
public class UserRelationShip implements Parcelable {

    public static final Parcelable.Creator CREATOR = new UserRelationShipCreator();

    public String userId;
    public String name;
    public String title;
    public String picUrl;
    public int lv;

    public UserRelationShip() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    public UserRelationShip(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.picUrl = in.readString();
        this.lv = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(picUrl);
        dest.writeInt(lv);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getLv() {
        return lv;
    }
}
