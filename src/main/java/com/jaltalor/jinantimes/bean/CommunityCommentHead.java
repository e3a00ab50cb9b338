/*
 * Comment subclass that also holds a CommunityActivism, a Community and an isFrom flag, all set
 * and read through plain accessors without checks; isFrom stays false until setFrom(true) is
 * called.
 */
package com.jaltalor.jinantimes.bean;

/**
 * 评论论坛评论头文件
 */
public class CommunityCommentHead extends Comment {
    CommunityActivism communityActivism;
    boolean isFrom;
    Community community;

    public CommunityActivism getCommunityActivism() {
        return communityActivism;
    }

    public void setCommunityActivism(CommunityActivism communityActivism) {
        this.communityActivism = communityActivism;
    }

    public boolean isFrom() {
        return isFrom;
    }

    public void setFrom(boolean from) {
        isFrom = from;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }
}
