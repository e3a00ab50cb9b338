package com.jaltalor.jinantimes.model;

/**
 * The hot search words.
 */
public class HotKeyWordsResponseModel extends BaseResponse {
}
