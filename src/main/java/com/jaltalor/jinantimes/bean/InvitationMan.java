/*
 * A read-only record of one person who used an invitation code: nickname, avatar URL and a
 * creation time string.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 邀请码使用者
 */
public class InvitationMan {
    private String nickName;
    private String headImgUrl;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
