/*
 * Holds one post by a publisher with its author, text, time, kind, image list, audio and counts,
 * and converts to and from a Parcel so it can travel in an Intent. The image list goes through
 * writeStringList and createStringArrayList, which keep a null list as null and read a present
 * list back into a new ArrayList.
 */
package com.jaltalor.jinantimes.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 大咖动态（文字、图片或语音），经 Intent 以 Parcelable 传递。
 */
public class Dynamic implements Parcelable {
    private int dynamicId;
    private int dakaId;
    private String nickName;
    private String headImgUrl;
    private String content;
    private String time;
    private String chatType;
    private List<String> imgUrlList;
    private String audioUrl;
    private int duration;
    private int isCollect;
    private int praiseNum;
    /*评论数*/
    private int num;

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDakaId() {
        return dakaId;
    }

    public void setDakaId(int dakaId) {
        this.dakaId = dakaId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Needed besides the Parcel constructor, so that code can build an empty instance and fill it
     * with setters.
     */
    public Dynamic() {
    }

    /**
     * Android uses this to rebuild instances, including whole arrays through newArray, when a
     * Dynamic is read from an Intent's extras.
     */
    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel in) {
            return new Dynamic(in);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them: two ints, five strings, the image
     * list, the audio URL, then four ints. A Parcel stores values by position, so reordering or
     * adding a field on one side only shifts every later value, for example putting praiseNum into
     * isCollect.
     */
    protected Dynamic(Parcel in) {
        dynamicId = in.readInt();
        dakaId = in.readInt();
        nickName = in.readString();
        headImgUrl = in.readString();
        content = in.readString();
        time = in.readString();
        chatType = in.readString();
        imgUrlList = in.createStringArrayList();
        audioUrl = in.readString();
        duration = in.readInt();
        isCollect = in.readInt();
        praiseNum = in.readInt();
        num = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dynamicId);
        dest.writeInt(dakaId);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(chatType);
        // A null list is written as a marker, so it reads back as null rather than as an empty
        // list.
        dest.writeStringList(imgUrlList);
        dest.writeString(audioUrl);
        dest.writeInt(duration);
        dest.writeInt(isCollect);
        dest.writeInt(praiseNum);
        dest.writeInt(num);
    }
}
