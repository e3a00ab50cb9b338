/*
 * Holds extra data for a news item: a word-cloud list and a baike list, collect, comment and
 * praise values, and image and share URLs. The fields are private with getters only, and nothing
 * in this class sets them. An instance made with new therefore holds null lists and strings and
 * zero counts.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import com.jaltalor.jinantimes.bean.CloudBaikeBean;

import java.util.List;

/**
 * 新闻详情的补充信息：词云、百科与收藏/评论/点赞状态
 */
public class OtherNewsDetail {
    private List<CloudBaikeBean> wordCloud;
    private List<CloudBaikeBean> baike;
    /**
     * isCollect is an int, while isComment and isRecommend are Strings, so compare each value
     * using its own type.
     */
    private int isCollect;
    private int commentCount;
    private int praiseCount;
    private String isComment;
    private String isRecommend;
    private String imageUrl;
    private String shareUrl;

    public List<CloudBaikeBean> getWordCloud() {
        return wordCloud;
    }

    public List<CloudBaikeBean> getBaike() {
        return baike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
