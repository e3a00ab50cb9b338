package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One picture of a news item's picture group.
 */
public class ThumbZu implements Serializable {

    private String url;
    // the picture's caption
    private String alt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlt() {
        return alt;
    }
}
