/*
 * A community member or applicant record. userId, nickname and avatar are read-only, but status
 * has a setter, so it can be changed in place after the object is built.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 社区成员/申请人
 */
public class Member {
    private String userId;
    private String status;
    private String nickName;
    private String headImgUrl;

    public String getUserId() {
        return userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getStatus() {
        return status;
    }
}
