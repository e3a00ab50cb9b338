/*
 * Pairs a type id with its display name, both read through getters only.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 社区/活动类型
 */
public class CommunityType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
