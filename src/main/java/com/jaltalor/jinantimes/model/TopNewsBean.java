package com.jaltalor.jinantimes.model;

/**
 * A top news item of a channel's news page.
 */
public class TopNewsBean extends NewsFoundationBean {
}
