/*
 * A read-only system message: id, title, content text and a creation time string. The class has no
 * setters and no constructor arguments, so these values are assigned from outside.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 系统消息
 */
public class SysteamMsg {
    private String id;
    private String title;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
