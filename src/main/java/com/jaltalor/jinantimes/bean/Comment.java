/*
 * One record type serves several kinds of row: ordinary comments use the text, author and status
 * fields, while the other rows set viewType and either titleType or errorType. parent holds the
 * comment being replied to, which can hold its own parent, so serializing one comment also writes
 * the whole chain of comments above it.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 评论；也用作详情列表的标题行(viewType "title")和错误行(viewType "error")。
 */
public class Comment implements Serializable {
    private int id;
    private int dynamicId;
    private String nickName;
    private String headImgUrl;
    private String comment;
    private String time;
    /*审核状态, 0 未通过, 2 已屏蔽*/
    private int status;
    /*1 已删除*/
    private int isDelete;
    /*回复的评论*/
    private Comment parent;
    private String viewType;
    private String titleType;
    /**
     * Stays 0 unless set through setErrorType.
     */
    private int errorType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * status, isDelete and parent have only getters, so code using this class can read them but
     * not change them.
     */
    public int getStatus() {
        return status;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public Comment getParent() {
        return parent;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
