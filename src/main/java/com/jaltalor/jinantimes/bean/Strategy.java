package com.jaltalor.jinantimes.bean;

/**
 * 消息分类
 */
public class Strategy {
}
