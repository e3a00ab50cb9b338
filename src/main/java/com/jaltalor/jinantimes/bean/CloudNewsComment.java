/*
 * Extends Comment with a list of CloudBaikeBean items; the setter keeps the given list itself, so
 * later changes to that list show through the getter.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

public class CloudNewsComment extends Comment {
    private List<CloudBaikeBean> wordCloudList;

    public List<CloudBaikeBean> getWordCloudList() {
        return wordCloudList;
    }

    public void setWordCloudList(List<CloudBaikeBean> wordCloudList) {
        this.wordCloudList = wordCloudList;
    }
}
