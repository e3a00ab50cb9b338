/*
 * Holds one publisher's id, follow state, fan count, nickname, avatar URL and a video title, and
 * is serializable so it can travel in an Intent or Bundle. The fan count is kept as text, so it is
 * shown as received and must be parsed before any arithmetic. Every field but videoTitle has a
 * getter and a setter.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 大咖（视频/动态发布者）；isFollow: 1 已关注, 0 未关注。
 */
public class BigShotUser implements Serializable {
    private int dakaId;
    private int isFollow;
    /*粉丝数*/
    private String num;
    private String nickName;
    private String headImgUrl;
    private String videoTitle;

    public int getDakaId() {
        return dakaId;
    }

    public void setDakaId(int dakaId) {
        this.dakaId = dakaId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
