package com.jaltalor.jinantimes.model;

/**
 * An answer with only a code and a message.
 */
public class Result extends BaseResponse {
}
