/*
 * One entry in the user's own comment list. It holds the comment itself (id, author nickname and
 * avatar, text, time) together with what it was made on (newsId, type, title, covers, detail and
 * share URLs). type tells an article apart from a video. parent holds the Comment this one
 * answered, and it is null when that field was not filled.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

/**
 * 我的评论：评论内容及其原文/原视频(type "3")
 */
public class TypeSynthesis {
    private String id;
    private String newsId;
    private String type;
    private String title;
    private List<String> cover;
    private String detailUrl;
    private String shareUrl;
    private String nickName;
    private String headImgUrl;
    private String comment;
    private String time;
    private Comment parent;

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getCover() {
        return cover;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public Comment getParent() {
        return parent;
    }
}
