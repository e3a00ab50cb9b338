package com.jaltalor.jinantimes.model;

/**
 * The local news channels of a city.
 */
public class LocalCatInfoResponseModel extends BaseResponse {
}
