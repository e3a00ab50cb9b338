/*
 * The answer's body sits in a DataBean under data, holding three independent lists: keywords as
 * bare strings, NewsBean items and TopicBean items. Each list can be replaced through its setter.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The hot search words, with the hot news and hot topics shown beside them.
 */
public class HotKeyWordsResponseModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not declared Serializable, unlike the DataBean classes of the other responses here.
     */
    public static class DataBean {
        /**
         * Keywords arrive as plain strings, not as HotKeyWordBean objects.
         */
        private List<String> keyword;
        private List<NewsBean> news;
        private List<TopicBean> topic;

        public List<String> getKeyword() {
            return keyword;
        }

        public void setKeyword(List<String> keyword) {
            this.keyword = keyword;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }
    }
}
