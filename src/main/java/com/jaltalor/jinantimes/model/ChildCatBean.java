/*
 * Serializable LitePal model holding catid, cname, url, opentype and catimg strings plus a
 * NewsData reference, each reached through a getter and setter with no validation or defaults.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 子分类
 */
public class ChildCatBean extends DataSupport implements Serializable {

    private static final long serialVersionUID = 625167768153125561L;

    private String catid;
    private String cname;
    private String url;

    /**
     * Kept as a raw string, so any comparison against expected values happens as a string
     * comparison in the caller.
     */
    private String opentype;

    private String catimg;

    /**
     * The only field that is not a string; it stays null until setNewsData is called.
     */
    private NewsData newsData;


    public String getCatid() {
        return catid;
    }

    public String getCatimg() {
        return catimg;
    }

    public String getCname() {
        return cname;
    }

    public NewsData getNewsData() {
        return newsData;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getUrl() {
        return url;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCatimg(String catimg) {
        this.catimg = catimg;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setNewsData(NewsData newsData) {
        this.newsData = newsData;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
