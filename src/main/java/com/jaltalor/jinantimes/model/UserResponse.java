/*
 * Wraps the signed-in user as a single UserBean, with a setter so the data can be replaced.
 */
package com.jaltalor.jinantimes.model;

/**
 * The signed-in user.
 */
public class UserResponse extends BaseResponse {
    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }
}
