/*
 * Describes one points task by type, name, description and points amount. Only type and
 * description can be changed; name and integral have getters alone.
 */
package com.jaltalor.jinantimes.improve.main.my.bean;

/**
 * 积分任务；type 1 为提示行
 */
public class PointTaskBean {
    private int type;
    private String name;
    private String description;
    private int integral;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIntegral() {
        return integral;
    }
}
