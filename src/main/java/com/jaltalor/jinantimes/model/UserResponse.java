package com.jaltalor.jinantimes.model;

/**
 * The signed-in user.
 */
public class UserResponse extends BaseResponse {
}
