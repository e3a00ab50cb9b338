package com.jaltalor.jinantimes.model;

/**
 * The answer to following or unfollowing: the follow state afterwards.
 */
public class FollowResponse extends BaseResponse {

    private int follow;

    public int getFollow() {
        return follow;
    }
}
