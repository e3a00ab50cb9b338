/*
 * A generic wrapper whose only field is the list of T entries; the list is null until it is set or
 * filled in.
 */
package com.jaltalor.jinantimes.bean.base;

import java.util.List;

/**
 * 分页数据：items 为当前页的条目。
 */
public class PageBean<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
