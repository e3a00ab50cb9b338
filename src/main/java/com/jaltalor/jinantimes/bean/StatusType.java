package com.jaltalor.jinantimes.bean;

/**
 * 状态值封装
 */
public class StatusType {}
