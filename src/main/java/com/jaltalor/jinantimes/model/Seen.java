package com.jaltalor.jinantimes.model;

import org.litepal.crud.DataSupport;

/**
 * A news item the user has opened, kept so the lists can show it as read.
 */
public class Seen extends DataSupport {

    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
