package com.jaltalor.jinantimes.model;

/**
 * The answer to an uploaded file.
 */
public class UploadResponse extends BaseResponse {
    /** Address of the uploaded file. */
    private String data;

    public String getData() {
        return data;
    }
}
