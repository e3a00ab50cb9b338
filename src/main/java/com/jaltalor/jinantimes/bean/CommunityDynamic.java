/*
 * Holds one community post with its author, time, reply count, deletability and content; apart
 * from id and content, every field has a setter, so callers can fill or change a post's author,
 * time, reply count and deletability.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 社区动态
 */
public class CommunityDynamic implements Serializable {
    /**
     * Comparing with canDelTrue.equals(getCanDel()) makes a null canDel read as not deletable
     * instead of throwing.
     */
    public static final String canDelTrue = "1";

    private long id;
    private String nickName;
    private String headImgUrl;
    private String time;
    private int replyCount;
    /*"1" 可删除*/
    private String canDel;
    private String content;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setCanDel(String canDel) {
        this.canDel = canDel;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getCanDel() {
        return canDel;
    }
}
