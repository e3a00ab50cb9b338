/*
 * One service group: an int id, a display name and the Whole entries in it, all read-only here.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

/**
 * 全生命周期服务分组
 */
public class WholeList {
    private int id;
    private String name;
    private List<Whole> list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Whole> getList() {
        return list;
    }
}
