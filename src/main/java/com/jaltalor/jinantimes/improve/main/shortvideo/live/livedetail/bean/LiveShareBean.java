/*
 * Serializable holder for what a live stream share needs: a name, a description, an image and one
 * link per share target (QQ, QQ zone, WeChat, WeChat zone, Weibo). Each field is only set and read
 * through its own getter and setter, with no checks, so any of them can be null until it is set.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.bean;

import java.io.Serializable;

/**
 * All eight fields are Strings, so the whole object can go through Java serialization, for example
 * as an Intent or Bundle extra, with no extra code.
 */
public class LiveShareBean implements Serializable {
    private String QQZONE_URL;
    private String QQ_URL;
    private String WECHATZONE_URL;
    private String WECHAT_URL;
    private String WEIBO_URL;
    private String description;
    private String img;
    private String name;

    public String getQQZONE_URL() {
        return this.QQZONE_URL;
    }

    public void setQQZONE_URL(String QQZONE_URL) {
        this.QQZONE_URL = QQZONE_URL;
    }

    public String getWECHATZONE_URL() {
        return this.WECHATZONE_URL;
    }

    public void setWECHATZONE_URL(String WECHATZONE_URL) {
        this.WECHATZONE_URL = WECHATZONE_URL;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWEIBO_URL() {
        return this.WEIBO_URL;
    }

    public void setWEIBO_URL(String WEIBO_URL) {
        this.WEIBO_URL = WEIBO_URL;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQQ_URL() {
        return this.QQ_URL;
    }

    public void setQQ_URL(String QQ_URL) {
        this.QQ_URL = QQ_URL;
    }

    public String getWECHAT_URL() {
        return this.WECHAT_URL;
    }

    public void setWECHAT_URL(String WECHAT_URL) {
        this.WECHAT_URL = WECHAT_URL;
    }
}
