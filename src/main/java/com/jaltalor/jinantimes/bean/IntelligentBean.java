/*
 * A read-only user profile holding a level name, a numeric lv, and a single label string that
 * packs several tags separated by commas.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 智能画像：等级、分数与逗号分隔的标签
 */
public class IntelligentBean {
    private String level;
    private int lv;
    private String label;

    public String getLevel() {
        return level;
    }

    public int getLv() {
        return lv;
    }

    public String getLabel() {
        return label;
    }
}
