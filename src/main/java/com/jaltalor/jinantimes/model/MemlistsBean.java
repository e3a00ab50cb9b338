/*
 * Holds one member's profile as plain strings: label, reporter intro, nickname, real name, user
 * name, user id, head image address and phone number. The getters and setters store and return
 * values unchanged, with no checks, so each field stays null until it is set. Being Serializable,
 * it can travel whole through Java serialization. It declares no serialVersionUID, so adding or
 * removing fields changes the default one the runtime computes.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

public class MemlistsBean implements Serializable{

    /**
     * No setter trims or validates its value, so null and an empty string are both kept exactly as
     * given.
     */
    private String label;
    private String reporterinfo; //记者简介
    private String nickname;
    private String realname;
    private String username;//用户名
    private String userid;  //用户id
    private String headimg;//头像的地址
    private String mobile; //电话号码

    public String getHeadimg() {
        return headimg;
    }

    public String getLabel() {
        return label;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getReporterinfo() {
        return reporterinfo;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setReporterinfo(String reporterinfo) {
        this.reporterinfo = reporterinfo;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
