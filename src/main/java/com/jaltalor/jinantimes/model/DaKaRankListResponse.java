package com.jaltalor.jinantimes.model;

/**
 * The ranking of platform accounts.
 */
public class DaKaRankListResponse extends BaseResponse {
}
