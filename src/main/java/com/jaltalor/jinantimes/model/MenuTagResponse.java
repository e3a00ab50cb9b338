package com.jaltalor.jinantimes.model;

/**
 * The marks shown on the My page's menu.
 */
public class MenuTagResponse extends BaseResponse {
}
