/*
 * A read-only interest word: a name plus a type string that tells hot words apart from tags.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 兴趣词；type "0" 热词, "1" 标签
 */
public class KeyWord {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
