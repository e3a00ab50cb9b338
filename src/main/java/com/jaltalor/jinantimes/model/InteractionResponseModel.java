/*
 * The post is reached as getData().getNews(). Both data and news stay null until they are filled.
 */
package com.jaltalor.jinantimes.model;

/**
 * One interaction post with its details.
 */
public class InteractionResponseModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private NewsFoundationBean news;

        public NewsFoundationBean getNews() {
            return news;
        }
    }
}
