/*
 * A read-only record of one of the user's own dynamic or voice posts. It holds the poster's
 * identity (nickName, headImgUrl, dakaId), the text content, two time strings, a type string, a
 * list of image URLs, and an audio URL with its duration. Nothing in the class assigns these
 * fields, so the int fields read 0 until the object is filled from outside.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

/**
 * 我的语音/动态条目
 */
public class DynamicSpeech {
    private int id;
    private int dynamicId;
    private int dakaId;
    private String nickName;
    private String headImgUrl;
    private String content;
    private String publishTime;
    private String createTime;
    private String type;
    /**
     * Has no initializer, so it is null unless filled in; callers must check it before iterating.
     */
    private List<String> imgUrlList;
    private String audioUrl;
    private int duration;

    public int getId() {
        return id;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getDakaId() {
        return dakaId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getDuration() {
        return duration;
    }
}
