package com.jaltalor.jinantimes.model;

/**
 * The answer to a new head picture.
 */
public class UploadHeadResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements java.io.Serializable {
        /** Address of the new head picture. */
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }
}
