/*
 * Holds one banner entry: a type number, a title, image, detail and share URLs, a news id and a
 * description. type and newsId have only getters, so they keep the values the item arrived with,
 * while the title, the URLs and the description can be set before the item is passed on.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 轮播/专题条目；type: 1 专题, 2 外链, 3 可分享外链, 4 视频。经 Intent 以 Serializable 传递。
 */
public class BannerBean implements Serializable {
    private int type;
    private String title;
    private String imageUrl;
    private String detailUrl;
    private String shareUrl;
    private String newsId;
    private String description;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
