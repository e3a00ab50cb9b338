package com.jaltalor.jinantimes.model;

/**
 * The columns of a special.
 */
public class SpecialCatResponse extends BaseResponse {
}
