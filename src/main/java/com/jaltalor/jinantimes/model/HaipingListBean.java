/*
 * Plain Serializable holder with one getter and one setter per field and no logic.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One item of a news item's review list: who wrote it, its text and the news it is about.
 */
public class HaipingListBean implements Serializable {

    /**
     * hpid and catid are strings, so these ids compare as text, not as numbers.
     */
    private String hpid;
    private String catid;
    /**
     * type and playtype are plain ints, so a value that is never set reads as 0.
     */
    private int type;
    private int playtype;
    private String username;
    /**
     * haipingtitle and title are separate fields, and setting one never changes the other.
     */
    private String haipingtitle;
    private String title;

    public String getHpid() {
        return hpid;
    }

    public void setHpid(String hpid) {
        this.hpid = hpid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlaytype() {
        return playtype;
    }

    public void setPlaytype(int playtype) {
        this.playtype = playtype;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHaipingtitle() {
        return haipingtitle;
    }

    public void setHaipingtitle(String haipingtitle) {
        this.haipingtitle = haipingtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
