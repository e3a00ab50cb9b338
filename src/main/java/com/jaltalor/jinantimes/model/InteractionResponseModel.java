package com.jaltalor.jinantimes.model;

/**
 * One interaction post with its details.
 */
public class InteractionResponseModel extends BaseResponse {
}
