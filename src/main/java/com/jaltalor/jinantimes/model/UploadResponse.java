package com.jaltalor.jinantimes.model;

/**
 * The answer to an uploaded file.
 */
public class UploadResponse extends BaseResponse {
}
