/*
 * Carries a follow change on a recommended platform account; message and content are set by the
 * constructor, id and type only through setters.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

/**
 * 推荐平台号关注变化事件；type 为新的关注状态
 */
public class MessageEventRecommend {
    public final String message;
    /**
     * content has no getter and is read as the public final field.
     */
    public final String content;
    private int id;
    private int type;

    public MessageEventRecommend(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
