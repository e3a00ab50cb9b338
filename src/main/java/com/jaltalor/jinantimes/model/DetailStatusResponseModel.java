package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * A news item's detail: the news itself and what goes with it, such as the text read aloud.
 */
public class DetailStatusResponseModel extends BaseResponse {

    public DetailNewsBean news;
    public MoreBean more;

    public DetailNewsBean getNews() {
        return news;
    }

    public MoreBean getMore() {
        return more;
    }

    public static class MoreBean implements Serializable {
        public String yuyin_content;

        public String getYuyin_content() {
            return yuyin_content;
        }
    }
}
