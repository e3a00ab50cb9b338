/*
 * Holds the signed-in user's account, profile and counters as strings and ints. Every field has a
 * getter and a setter except point, which has a getter only. It is Serializable, so the whole user
 * can be stored or passed on as one object.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * The signed-in user as the server describes it: account, profile and counts.
 */
public class UserBean implements Serializable {

    private String userid;
    private String username;
    private String nickname;
    /**
     * avatar and headimg are two separate picture fields, so updating one of them leaves the other
     * as it was.
     */
    private String avatar;
    private String headimg;
    /**
     * The session token sits beside the profile, so anything that stores, copies or prints this
     * bean carries the token along with it.
     */
    private String token;
    private String mobile;
    private String sex;
    /**
     * birthday and regdate are plain text, so their format is whatever was put in and no date
     * parsing happens here.
     */
    private String birthday;
    private String area;
    private String regdate;
    private String reporterinfo;
    /**
     * is_signed_today and follow are ints, so a value that was never set reads as 0.
     */
    private int is_signed_today;
    /**
     * The counts of articles, fans and views are strings, not ints, so they must be parsed before
     * any arithmetic or comparison.
     */
    private String articlenum;
    private String fansnum;
    private String viewnum;
    private int follow;
    /**
     * point has no setter, so it cannot be changed through the shown methods.
     */
    private String point;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getReporterinfo() {
        return reporterinfo;
    }

    public void setReporterinfo(String reporterinfo) {
        this.reporterinfo = reporterinfo;
    }

    public int getIs_signed_today() {
        return is_signed_today;
    }

    public void setIs_signed_today(int is_signed_today) {
        this.is_signed_today = is_signed_today;
    }

    public String getArticlenum() {
        return articlenum;
    }

    public void setArticlenum(String articlenum) {
        this.articlenum = articlenum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getPoint() {
        return point;
    }
}
