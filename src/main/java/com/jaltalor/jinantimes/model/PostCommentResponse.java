package com.jaltalor.jinantimes.model;

/**
 * The answer to a posted comment: the comment as the server keeps it.
 */
public class PostCommentResponse extends BaseResponse {

    private CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
