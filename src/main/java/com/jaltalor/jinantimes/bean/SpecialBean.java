/*
 * A read-only special-topic entry holding a title, an image URL, a share URL and a detail URL.
 * StrategyNews header rows carry a list of these in specialBeanList.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 专题条目
 */
public class SpecialBean {
    private String title;
    private String imageUrl;
    private String shareUrl;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
