/*
 * Holds a keyword, a display word and a URL for one entry, all read through getters only.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 词云/百科词条
 */
public class CloudBaikeBean {
    private String keyword;
    private String word;
    private String url;

    public String getKeyword() {
        return keyword;
    }

    public String getWord() {
        return word;
    }

    public String getUrl() {
        return url;
    }
}
