/*
 * Represents a channel with its two ids, name, code, type, position lock and chosen city, and can
 * be copied or sent through a Parcel. The copy constructor gives a separate instance whose
 * position or city can be changed without touching the original.
 */
package com.jaltalor.jinantimes.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道，经 Intent 以 Parcelable 传递。
 */
public class Channel implements Parcelable {
    private int id;
    private int channelId;
    private String channelName;
    /*"lbs" 本地, "zb" 直播*/
    private String code;
    private String type;
    /*1 固定, 不可移动或删除*/
    private int userDefinePos;
    /*本地频道选中的城市 id*/
    private int locationId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCode() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserDefinePos() {
        return userDefinePos;
    }

    public void setUserDefinePos(int userDefinePos) {
        this.userDefinePos = userDefinePos;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public Channel() {
    }

    /**
     * Copies every field one by one; the strings are shared, which is harmless because they cannot
     * change. A field added to the class must be added here too, or copies will lose it.
     */
    public Channel(Channel channel) {
        id = channel.id;
        channelId = channel.channelId;
        channelName = channel.channelName;
        code = channel.code;
        type = channel.type;
        userDefinePos = channel.userDefinePos;
        locationId = channel.locationId;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * Reads ints and strings in exactly the order writeToParcel writes them: id, channelId,
     * channelName, code, type, userDefinePos, locationId. Any change on one side must be mirrored
     * on the other.
     */
    protected Channel(Parcel in) {
        id = in.readInt();
        channelId = in.readInt();
        channelName = in.readString();
        code = in.readString();
        type = in.readString();
        userDefinePos = in.readInt();
        locationId = in.readInt();
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(channelId);
        dest.writeString(channelName);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeInt(userDefinePos);
        dest.writeInt(locationId);
    }
}
