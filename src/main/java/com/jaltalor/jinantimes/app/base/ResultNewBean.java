/*
 * Holds a response code and a list payload through getters only; an unset list reads as null.
 */
package com.jaltalor.jinantimes.app.base;

import java.util.List;

/**
 * data 直接为列表的接口应答。
 */
public class ResultNewBean<T> {

    private String code;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
