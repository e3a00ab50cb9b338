/*
 * Read-only record of one platform account article: every field has only a getter, so its values
 * can be filled in only by code that sets the fields directly, for example through reflection.
 */
package com.jaltalor.jinantimes.bean.sunshine;

/**
 * 平台号文章
 */
public class SunshineNews {
    private String cid;
    private int cType;
    private String title;
    private String platformName;
    /**
     * Kept as a String, so any ordering or formatting by time must parse it first.
     */
    private String publishTime;
    private String coverImageUrl;
    private String detailUrl;
    private String shareUrl;

    public String getCid() {
        return cid;
    }

    public int getcType() {
        return cType;
    }

    public String getTitle() {
        return title;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
