package com.jaltalor.jinantimes.model;

/**
 * The kinds of accounts that can move in.
 */
public class HornMoveInTypeResponseModel extends BaseResponse {
}
