/*
 * Carries the extra fields of a push message through plain getters; title is the only field with a
 * setter, so every other value keeps whatever was put into the fields when the object was filled.
 */
package com.jaltalor.jinantimes.improve.receiver;

/**
 * 推送的扩展参数；type 2、3 打开专题, 其它打开新闻
 */
public class PushResponse {
    private String pushVersion;
    private int type;
    private String pType;
    private String newsId;
    private String title;
    private String url;
    private String topicCover;

    public String getPushVersion() {
        return pushVersion;
    }

    public int getType() {
        return type;
    }

    public String getpType() {
        return pType;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTopicCover() {
        return topicCover;
    }
}
