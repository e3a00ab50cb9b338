/*
 * A plain mutable record of one network request: an id, time, request type, url, headers, body and
 * the response result, each with a getter and a setter. Every text part is a String, so callers
 * format headers, body and time themselves before setting them.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 一次网络请求的日志记录（存于 HttpLogDao）。
 */
public class HttpLog {

    /**
     * A long that stays 0 until setId is called.
     */
    private long id;
    private String time;
    private String type;
    private String url;
    private String head;
    private String body;
    private String result;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
