/*
 * Carries one page of topics as a list of TopicBean, with a getter only.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * A page of topics.
 */
public class TopicResponse extends BaseResponse {
    private List<TopicBean> data;

    public List<TopicBean> getData() {
        return data;
    }
}
