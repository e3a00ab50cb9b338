package com.jaltalor.jinantimes.model;

/**
 * A bulletin item of a channel's news page.
 */
public class BroadcastBean extends NewsFoundationBean {
}
