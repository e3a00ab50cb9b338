package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * Common part of every V2 response: the server's code and message, plus the request code that
 * the observers tag an answer with.
 */
public class BaseResponse implements Serializable {

    public int code;
    public String message;
    public int tag;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTag() {
        return tag;
    }
}
