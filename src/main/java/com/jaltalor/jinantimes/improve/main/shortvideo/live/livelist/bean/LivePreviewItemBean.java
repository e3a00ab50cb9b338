/*
 * Holds one live preview (id, name, description, image, host name and image, start time,
 * subscriber count and subscribe flag) and flattens it to and from a Parcel. Only subscribeCount
 * and isSubscribe have setters, so once the object is built callers can change only its
 * subscription state. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播预告，经 Intent 以 Parcelable 传递
 */
public class LivePreviewItemBean implements Parcelable {
    private int id;
    private String name;
    private String description;
    private String imgUrl;
    private String hostName;
    private String hostImg;
    private String startTime;
    private int subscribeCount;
    /*1 已预约*/
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostImg() {
        return hostImg;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        // No bounds check: any int, including a negative one, is kept and shown as it is.
        this.subscribeCount = subscribeCount;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        // LivePreviewAdapter treats only 1 as subscribed; any other value leaves the subscribe
        // button enabled.
        this.isSubscribe = isSubscribe;
    }

    public static final Creator<LivePreviewItemBean> CREATOR = new Creator<LivePreviewItemBean>() {
        @Override
        public LivePreviewItemBean createFromParcel(Parcel in) {
            return new LivePreviewItemBean(in);
        }

        @Override
        public LivePreviewItemBean[] newArray(int size) {
            return new LivePreviewItemBean[size];
        }
    };

    protected LivePreviewItemBean(Parcel in) {
        // Reads an int, then six strings, then two ints, matching writeToParcel; swapping any two
        // reads would shift every later field.
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        hostName = in.readString();
        hostImg = in.readString();
        startTime = in.readString();
        subscribeCount = in.readInt();
        isSubscribe = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; null strings are recorded by Parcel and come back as null.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(hostName);
        dest.writeString(hostImg);
        dest.writeString(startTime);
        dest.writeInt(subscribeCount);
        dest.writeInt(isSubscribe);
    }
}
