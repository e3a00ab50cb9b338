package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * One account's page: the account and a page of its news.
 */
public class HornResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The account and its news.
     */
    public static class DataBean implements java.io.Serializable {
        private UserBean detail;
        private List<NewsBean> news;

        public UserBean getDetail() {
            return detail;
        }

        public void setDetail(UserBean detail) {
            this.detail = detail;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }
    }
}
