package com.jaltalor.jinantimes.model;

/**
 * The address of an uploaded picture.
 */
public class PhotoUploadResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
