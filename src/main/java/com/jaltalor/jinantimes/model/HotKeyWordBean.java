package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One keyword of the search page's tags: a hot search word or one from the history.
 */
public class HotKeyWordBean implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
