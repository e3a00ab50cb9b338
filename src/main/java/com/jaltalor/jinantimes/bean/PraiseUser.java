package com.jaltalor.jinantimes.bean;

/**
 * 点赞用户
 */
public class PraiseUser {
}
