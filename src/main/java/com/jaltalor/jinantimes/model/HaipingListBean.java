package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One item of a news item's review list.
 */
public class HaipingListBean implements Serializable {

    private String hpid;
    private String catid;
    private int type;
    private int playtype;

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
}
