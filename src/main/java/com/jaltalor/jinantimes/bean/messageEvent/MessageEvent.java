/*
 * A general-purpose event. message and content are public final, fixed at construction, and
 * readable by field or by getter. The int type is optional: it is set afterwards and stays 0
 * unless set.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

/**
 * 通用事件：message 说明事件, content 与 type 为附带的值
 */
public class MessageEvent {
    public final String message;
    public final String content;
    private int type;

    public MessageEvent(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
