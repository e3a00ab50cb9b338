package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * The answer to an image made on the server: where the file is.
 */
public class ImageResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String filepath;

        public String getFilepath() {
            return filepath;
        }
    }
}
