package com.jaltalor.jinantimes.model;

/**
 * A page of topics.
 */
public class TopicResponse extends BaseResponse {
}
