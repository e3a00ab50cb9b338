/*
 * Wraps one row of a news detail list: a play type that doubles as the adapter item type, plus an
 * optional comment.
 */
package com.jaltalor.jinantimes.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NewsDetailBean implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 4805431197229145092L;
    /**
     * These three constants are the values meant for playType. getItemType returns whatever was
     * passed, with no check against them.
     */
    public static final int TYPE_WEB = 1; //webview
    public static final int TYPE_EXTRA = 2;
    public static final int TYPE_COMMENT = 3;//评论

    private int playType;
    private CommentBean commentBean;

    /**
     * Nothing checks commentBean, so rows that are not comments can pass null.
     */
    public NewsDetailBean(int playType, CommentBean commentBean) {
        this.playType = playType;
        this.commentBean = commentBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }


    public int getPlayType() {
        return playType;
    }

    @Override
    public int getItemType() {
        return getPlayType();
    }
}
