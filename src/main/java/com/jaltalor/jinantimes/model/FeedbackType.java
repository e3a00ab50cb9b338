package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * One kind of feedback the user can pick: the text shown and the number sent.
 */
public class FeedbackType implements Serializable {

    private String type;
    private int id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FeedbackType(String type, int id) {
        this.type = type;
        this.id = id;
    }
}
