/*
 * One related-recommendation entry on a news detail page: cid, type, title, source, time, and
 * detail and share URLs. Its image comes from either imageUrl or the cover list. All fields are
 * read-only, and getImageUrlString is the only derived value.
 */
package com.jaltalor.jinantimes.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 新闻详情页的相关推荐
 */
public class NewsDetailRecommandBean {
    private String cid;
    private int type;
    private String title;
    private String source;
    private String publishTime;
    private String detailUrl;
    private String shareUrl;
    private String imageUrl;
    private String cover_type;
    private List<String> cover;

    public String getCid() {
        return cid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCover_type() {
        return cover_type;
    }

    public List<String> getCover() {
        return cover;
    }

    /**
     * Never returns null: imageUrl when it is not empty, otherwise the first cover, otherwise "".
     */
    public String getImageUrlString() {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        // Falls back to cover only when imageUrl is null or empty. For example, imageUrl "" with
        // cover [a, b] gives a. A null or empty cover gives "", so callers can pass the result on
        // without a null check.
        return cover != null && cover.size() > 0 ? cover.get(0) : "";
    }
}
