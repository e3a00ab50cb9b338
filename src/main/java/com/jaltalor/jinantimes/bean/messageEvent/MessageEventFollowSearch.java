/*
 * Holds a follow change raised from search results: a fixed message and content, plus an id and a
 * type that are set after construction and read back through getters.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

/**
 * 搜索结果中关注平台号变化事件；type 为新的关注状态
 */
public class MessageEventFollowSearch {
    public final String message;
    public final String content;
    /**
     * Both id and type default to 0 until they are set.
     */
    private int id;
    private int type;

    public MessageEventFollowSearch(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
