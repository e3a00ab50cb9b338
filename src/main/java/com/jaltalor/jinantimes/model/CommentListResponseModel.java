package com.jaltalor.jinantimes.model;

/**
 * A page of comments.
 */
public class CommentListResponseModel extends BaseResponse {
}
