package com.jaltalor.jinantimes.bean;

/**
 * 微视频相关
 */
public class ShortVideo {}
