/*
 * Holds only a string constant; the class has no other members.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.adapter;

/**
 * 热门短视频列表的行类型标识：viewType为TITLE的条目是分组标题
 */
public class HotShortVideoListAdapter {
    public static final String TITLE = "title";
}
