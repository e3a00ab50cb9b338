/*
 * Has no setters or value constructor, so code, msg and data can only be read through the getters.
 */
package com.jaltalor.jinantimes.app.base;

/**
 * 接口应答：code 为 "0" 表示成功，msg 为提示，data 为数据。
 */
public class ResultBean<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
