/*
 * Wraps a single URL read through getUrl(), which is null until the field is set.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 机器人入口的地址
 */
public class BotBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
