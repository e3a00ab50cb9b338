package com.jaltalor.jinantimes.model;

/**
 * The answer to a new head picture.
 */
public class UploadHeadResponse extends BaseResponse {
}
