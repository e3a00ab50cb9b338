package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The kinds of accounts that can move in.
 */
public class HornMoveInTypeResponseModel extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One kind: its name and the type value that its application sends.
     */
    public static class DataBean implements java.io.Serializable {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
