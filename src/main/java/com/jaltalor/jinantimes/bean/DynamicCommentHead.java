/*
 * Comment subclass that bundles a Dynamic, a BigShotUser, a VideoNews and a list of PraiseUser
 * items with an isFrom flag, all passed through plain getters and setters with no copying or
 * checks. The list field's name begins with a capital letter while its setter parameter is
 * lower-case, so the assignment inside setHeadImgList writes the field.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

/**
 * 评论动态评论头文件
 */
public class DynamicCommentHead extends Comment {
    Dynamic dynamic;
    boolean isFrom;
    List<PraiseUser> HeadImgList;
    BigShotUser bigShotUser;
    /*视听问政 视频信息*/
    VideoNews videoNews;

    public BigShotUser getBigShotUser() {
        return bigShotUser;
    }

    public void setBigShotUser(BigShotUser bigShotUser) {
        this.bigShotUser = bigShotUser;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isFrom() {
        return isFrom;
    }

    public void setFrom(boolean from) {
        isFrom = from;
    }

    public List<PraiseUser> getHeadImgList() {
        return HeadImgList;
    }

    public void setHeadImgList(List<PraiseUser> headImgList) {
        HeadImgList = headImgList;
    }

    public VideoNews getVideoNews() {
        return videoNews;
    }

    public void setVideoNews(VideoNews videoNews) {
        this.videoNews = videoNews;
    }
}
