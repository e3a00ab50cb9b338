/*
 * A Parcelable with no fields: it writes nothing to the Parcel and reads nothing back, so it
 * round-trips as an empty object. Any field added must be written in writeToParcel and read in the
 * constructor in the same order.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播的预告条目，随 LiveItemBean 经 Parcel 传递
 */
public class LiveAdvanceBean implements Parcelable {
    /**
     * Lets Parcel rebuild instances, singly or as arrays.
     */
    public static final Creator<LiveAdvanceBean> CREATOR = new Creator<LiveAdvanceBean>() {
        @Override
        public LiveAdvanceBean createFromParcel(Parcel in) {
            return new LiveAdvanceBean(in);
        }

        @Override
        public LiveAdvanceBean[] newArray(int size) {
            return new LiveAdvanceBean[size];
        }
    };

    protected LiveAdvanceBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
