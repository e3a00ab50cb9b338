/*
 * An event for a newly added comment. message and content are fixed at construction, and the
 * Comment itself is attached afterwards with setComment. content has no getter and is read from
 * its public field.
 */
package com.jaltalor.jinantimes.bean.messageEvent;

import com.jaltalor.jinantimes.bean.Comment;

/**
 * 新增评论事件
 */
public class MessageEventComment {
    public final String message;
    public final String content;
    private Comment comment;

    public MessageEventComment(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
