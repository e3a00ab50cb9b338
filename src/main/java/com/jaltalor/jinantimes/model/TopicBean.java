/*
 * Describes one topic: a numeric id, plus its title, picture, description and share address, each
 * with a getter and a setter. It is Serializable, so it can travel as one object.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * A topic that news and posts are gathered under.
 */
public class TopicBean implements Serializable {

    /**
     * The id here is a long that reads 0 when it was never set, unlike the topic page's DataBean,
     * which keeps the id as a String.
     */
    private long id;
    private String title;
    private String thumb;
    private String description;
    private String shareurl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
