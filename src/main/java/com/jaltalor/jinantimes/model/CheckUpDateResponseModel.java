package com.jaltalor.jinantimes.model;

/**
 * The answer to the version check: the new version, if there is one, and a message.
 */
public class CheckUpDateResponseModel extends BaseResponse {

    private String msg;
    private UpdateModel data;

    public String getMsg() {
        return msg;
    }

    public UpdateModel getData() {
        return data;
    }
}
