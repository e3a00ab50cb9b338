/*
 * One entry in the lifecycle service list. name and url are read-only, while viewType, titleName
 * and viewIndex have setters, so a flat list can be built locally with group-title rows placed
 * between the service entries. Ordinary entries and title rows share this one class and differ
 * only in those settable fields.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 全生命周期服务条目；viewType 为分组 id 的分组标题行
 */
public class Whole {
    private String name;
    private String url;
    private String viewType;
    private String titleName;
    private int viewIndex;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getViewType() {
        return viewType;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }
}
