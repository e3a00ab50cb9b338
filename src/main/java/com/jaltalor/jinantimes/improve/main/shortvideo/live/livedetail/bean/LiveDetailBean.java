/*
 * Holds five read-only share URLs, one per share target; LiveDetailActivity passes all five to
 * ShareHelper.showShare, and nothing here sets them.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.bean;

/**
 * 直播详情的分享地址
 */
public class LiveDetailBean {
    private String WEIBO_URL;
    private String WECHAT_URL;
    private String WECHATZONE_URL;
    private String QQ_URL;
    private String QQZONE_URL;

    public String getWEIBO_URL() {
        return WEIBO_URL;
    }

    public String getWECHAT_URL() {
        return WECHAT_URL;
    }

    public String getWECHATZONE_URL() {
        return WECHATZONE_URL;
    }

    public String getQQ_URL() {
        return QQ_URL;
    }

    public String getQQZONE_URL() {
        return QQZONE_URL;
    }
}
