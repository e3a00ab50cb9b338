/*
 * Wraps one page of news, held as a single NewsData object, alongside the shared response fields.
 */
package com.jaltalor.jinantimes.model;

/**
 * A page of news.
 */
public class NewsListResponse extends BaseResponse {
    private NewsData data;

    public NewsData getData() {
        return data;
    }

    public void setData(NewsData data) {
        this.data = data;
    }
}
