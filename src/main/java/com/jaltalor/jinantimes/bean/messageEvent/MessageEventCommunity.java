/*
 * An event for a change in community membership. message and content are fixed at construction,
 * and the Community is attached afterwards with setCommunity and stays null until then. content is
 * read from its public field.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.Community;

/**
 * 社区加入状态变化事件
 */
public class MessageEventCommunity {
    public final String message;
    public final String content;
    private Community community;

    public MessageEventCommunity(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }
}
