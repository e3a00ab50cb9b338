/*
 * Pairs one topic column's id and name with the NewsBean items listed under it.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;
import java.io.Serializable;

/**
 * One column of a topic page with its news.
 */
public class TopicCatContentListBean implements Serializable {

    /**
     * The column id is held as text, and items stays null when it was never set, so check it
     * before iterating.
     */
    private String catid;
    private String name;
    private List<NewsBean> items;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NewsBean> getItems() {
        return items;
    }

    public void setItems(List<NewsBean> items) {
        this.items = items;
    }
}
