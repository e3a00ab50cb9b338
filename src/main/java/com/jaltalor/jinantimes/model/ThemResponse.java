package com.jaltalor.jinantimes.model;

/**
 * The app's theme for the day.
 */
public class ThemResponse extends BaseResponse {
}
