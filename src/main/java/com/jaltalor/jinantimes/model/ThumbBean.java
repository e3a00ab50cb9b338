package com.jaltalor.jinantimes.model;

/**
 * A banner item of a channel's news page.
 */
public class ThumbBean extends NewsFoundationBean {
}
