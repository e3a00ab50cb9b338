/*
 * Serializable id-and-name pair for a platform account category, with a getter and a setter for
 * each field.
 */
package com.jaltalor.jinantimes.bean.sunshine;

import java.io.Serializable;

/**
 * 平台号分类
 */
public class SunshineCategory implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
