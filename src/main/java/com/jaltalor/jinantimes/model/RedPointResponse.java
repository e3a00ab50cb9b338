package com.jaltalor.jinantimes.model;

/**
 * Whether there is something unread.
 */
public class RedPointResponse extends BaseResponse {
}
