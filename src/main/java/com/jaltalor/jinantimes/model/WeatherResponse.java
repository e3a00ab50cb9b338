package com.jaltalor.jinantimes.model;

/**
 * The weather of a city.
 */
public class WeatherResponse extends BaseResponse {
}
