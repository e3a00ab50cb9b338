/*
 * Holds a bulletin's title, summary and picture and converts to and from a Parcel, so lists of
 * them fit in a Bundle.
 */
package com.jaltalor.jinantimes.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每日快报条目，经 Bundle 以 Parcelable 列表传递
 */
public class BulletinBean implements Parcelable {
    private String title;
    private String summary;
    private String picture;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * The system uses CREATOR to rebuild items when a Parcelable list is read back.
     */
    public static final Creator<BulletinBean> CREATOR = new Creator<BulletinBean>() {
        @Override
        public BulletinBean createFromParcel(Parcel in) {
            return new BulletinBean(in);
        }

        @Override
        public BulletinBean[] newArray(int size) {
            return new BulletinBean[size];
        }
    };

    /**
     * Reads the three strings in the order writeToParcel wrote them; a Parcel stores no names, so
     * changing either order swaps fields without any error.
     */
    protected BulletinBean(Parcel in) {
        title = in.readString();
        summary = in.readString();
        picture = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(picture);
    }
}
