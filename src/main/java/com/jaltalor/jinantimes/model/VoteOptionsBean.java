/*
 * Holds one vote option: its id, its title and the number of votes it has.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One option of a vote with its count.
 */
public class VoteOptionsBean implements Serializable {

    private String optionid;
    private String title;
    /**
     * count defaults to 0, so an option nobody chose looks the same as one whose count was never
     * set.
     */
    private int count;

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
