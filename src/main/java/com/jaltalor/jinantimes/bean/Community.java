/*
 * Holds a community's identity, text, images, location, the current user's membership fields and
 * counters, and is serializable for passing between screens. Only the id, the membership fields
 * userType, status and isDel, fansNum and applyNum have setters, so these are the values code can
 * change locally, while the descriptive fields stay as received.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 社区；userType "0" 创建者, "1" 成员/访客；status 与 isDel 一起表示加入状态。
 */
public class Community implements Serializable {
    private long id;
    private String name;
    private String title;
    private String type;
    private int classId;
    private String description;
    private String imageUrl;
    private String imageUrlSuffix;
    private String shareUrl;
    private String area;
    /**
     * Latitude and longitude default to 0.0 when absent, which is a real point on the map rather
     * than a missing value.
     */
    private double latitude;
    private double longitude;
    /**
     * userType, status and isDel are strings, so comparisons must use equals with text values such
     * as "0", not ==.
     */
    private String userType;
    private String status;
    private String isDel;
    private int fansNum;
    private int activityNum;
    private int applyNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getClassId() {
        return classId;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlSuffix() {
        return imageUrlSuffix;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getArea() {
        return area;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
