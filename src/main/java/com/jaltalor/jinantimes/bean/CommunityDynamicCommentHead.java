/*
 * Comment subclass that adds a CommunityDynamic, a BigShotUser and an isFrom flag, each stored and
 * returned unchanged; the object fields start null and isFrom starts false until set.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 评论动态评论头文件
 */
public class CommunityDynamicCommentHead extends Comment {
    CommunityDynamic communityDynamic;
    boolean isFrom;
    BigShotUser bigShotUser;

    public BigShotUser getBigShotUser() {
        return bigShotUser;
    }

    public void setBigShotUser(BigShotUser bigShotUser) {
        this.bigShotUser = bigShotUser;
    }

    public boolean isFrom() {
        return isFrom;
    }

    public void setFrom(boolean from) {
        isFrom = from;
    }

    public CommunityDynamic getCommunityDynamic() {
        return communityDynamic;
    }

    public void setCommunityDynamic(CommunityDynamic communityDynamic) {
        this.communityDynamic = communityDynamic;
    }
}
