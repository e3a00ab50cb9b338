/*
 * Serializable holder for one menu entry, with one getter and one setter per field.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One entry of the My page's menu: a web page or, for opentype 1, a WeChat mini program.
 */
public class MenuBean implements Serializable {

    private String title;
    private String url;
    private String thumb;
    private int opentype;
    /**
     * appid is read only together with opentype 1; for other values, url is the target.
     */
    private String appid;
    private boolean isshare;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * The getter name isIsshare comes from the boolean field isshare; it is false until set.
     */
    public boolean isIsshare() {
        return isshare;
    }

    public void setIsshare(boolean isshare) {
        this.isshare = isshare;
    }
}
