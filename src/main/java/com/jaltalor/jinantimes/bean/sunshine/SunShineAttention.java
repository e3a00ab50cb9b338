/*
 * Describes one platform account with its name, brief, icon and follow state; only the follow
 * state has a setter, so a follow toggle updates the object in place.
 */
package com.jaltalor.jinantimes.bean.sunshine;

import java.io.Serializable;

/**
 * 阳光政务平台号；signStatus 1 已关注, 0 未关注
 */
public class SunShineAttention implements Serializable {
    private int id;
    private String name;
    private String brief;
    private String icon;
    private int signStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getIcon() {
        return icon;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
