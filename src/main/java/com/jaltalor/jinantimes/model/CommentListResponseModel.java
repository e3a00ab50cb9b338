/*
 * The page of comments is kept in the data list; it stays null until it is filled.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * A page of comments.
 */
public class CommentListResponseModel extends BaseResponse {
    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }
}
