/*
 * Exposes one url string read-only; nothing in the class assigns it.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

/**
 * 爆料附件上传结果
 */
public class ReportResultBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
