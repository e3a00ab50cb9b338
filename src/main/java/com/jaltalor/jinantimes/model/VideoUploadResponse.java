/*
 * Wraps the uploaded video's address and length in a nested DataBean, which is Serializable.
 */
package com.jaltalor.jinantimes.model;

/**
 * An uploaded video: its address and its length in seconds.
 */
public class VideoUploadResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The video's address and length.
     */
    public static class DataBean implements java.io.Serializable {
        private String video_url;
        /**
         * timelen is an int and stays 0 when unset, so a zero-second video cannot be told apart
         * from a length that was never given.
         */
        private int timelen;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getTimelen() {
            return timelen;
        }

        public void setTimelen(int timelen) {
            this.timelen = timelen;
        }
    }
}
