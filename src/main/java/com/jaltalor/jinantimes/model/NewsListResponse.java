package com.jaltalor.jinantimes.model;

/**
 * A page of news.
 */
public class NewsListResponse extends BaseResponse {
}
