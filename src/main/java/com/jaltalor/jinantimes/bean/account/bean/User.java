/*
 * The account profile cached by AccountHelper: credentials (uid, token, vid, userType), profile
 * fields and third-party binding state. Most fields have both a getter and a setter, so a profile
 * edit or a new binding can be applied to the object before it is saved again. A few are
 * one-sided. uid, token, openId and sexString have getters only, while wxOpenId, qqOpenId and
 * wbOpenId have setters only.
 */
package com.jaltalor.jinantimes.bean.account.bean;

/**
 * 登录用户：userType 为 -1 是游客，1 是大V；sex 为“男/女”，sexString 为性别代码 0/1；
 * 各 xxBind 为 "0" 表示已绑定该第三方平台。
 */
public class User {

    /**
     * uid and token have no setters, so they change only when the whole User is replaced, for
     * example through AccountHelper.updateUserCache.
     */
    private String uid;
    private String token;
    /**
     * Has a setter, so a vid can be copied onto a User object built from a later login.
     */
    private String vid;
    /**
     * Defaults to 0, which is neither -1 nor 1. A fresh User therefore counts as logged in once it
     * has a uid, and never counts as a tourist type or a daka.
     */
    private int userType;
    private String mobile;
    private String nikeName;
    private String headimgUrl;
    private String description;
    /**
     * sex and sexString hold the same fact in two forms, but only sex has a setter, so an edit
     * through setSex leaves sexString unchanged.
     */
    private String sex;
    private String sexString;
    private String birthday;
    private String area;
    private String addr;
    private String havePwd;
    private String openId;
    /**
     * Each bind flag has a matching open id field that has a setter but no getter: weixinBind with
     * wxOpenId, qqBind with qqOpenId, and weiboBind with wbOpenId.
     */
    private String weixinBind;
    private String wxOpenId;
    private String qqBind;
    private String qqOpenId;
    private String weiboBind;
    private String wbOpenId;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexString() {
        return sexString;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHavePwd() {
        return havePwd;
    }

    public void setHavePwd(String havePwd) {
        this.havePwd = havePwd;
    }

    public String getOpenId() {
        return openId;
    }

    public String getWeixinBind() {
        return weixinBind;
    }

    public void setWeixinBind(String weixinBind) {
        this.weixinBind = weixinBind;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getQqBind() {
        return qqBind;
    }

    public void setQqBind(String qqBind) {
        this.qqBind = qqBind;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getWeiboBind() {
        return weiboBind;
    }

    public void setWeiboBind(String weiboBind) {
        this.weiboBind = weiboBind;
    }

    public void setWbOpenId(String wbOpenId) {
        this.wbOpenId = wbOpenId;
    }
}
