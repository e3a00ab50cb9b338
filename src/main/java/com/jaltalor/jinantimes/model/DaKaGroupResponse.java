package com.jaltalor.jinantimes.model;

/**
 * The groups of platform accounts.
 */
public class DaKaGroupResponse extends BaseResponse {
}
