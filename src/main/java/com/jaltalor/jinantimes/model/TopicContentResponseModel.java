/*
 * Carries one topic page in a nested DataBean, which holds the topic's own fields, a banner, its
 * columns as TopicCatContentListBean entries and the reader's flags and counts. The nested bean
 * offers getters only, so its values cannot be changed through the shown methods.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic page: the topic itself, its banner and its columns of news.
 */
public class TopicContentResponseModel extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The id is a String here, while TopicBean keeps it as a long, so moving an id between the
         * two needs parsing.
         */
        private String id;
        private String title;
        private String thumb;
        private String description;
        private String shareurl;
        private String banner;
        /**
         * Each column carries its own news list, so the page's content is a list of lists: columns
         * first, then the news inside each column.
         */
        private List<TopicCatContentListBean> catContentList;
        // 1 when the reader has collected, or praised, the topic; then its comment and praise counts
        private int isfavorite;
        private int isding;
        private int plsum;
        private int ding;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDescription() {
            return description;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getBanner() {
            return banner;
        }

        public List<TopicCatContentListBean> getCatContentList() {
            return catContentList;
        }

        /**
         * These ints read 0 when the answer left them unset, which means not collected, not
         * praised and zero counts.
         */
        public int getIsfavorite() {
            return isfavorite;
        }

        public int getIsding() {
            return isding;
        }

        public int getPlsum() {
            return plsum;
        }

        public int getDing() {
            return ding;
        }
    }
}
