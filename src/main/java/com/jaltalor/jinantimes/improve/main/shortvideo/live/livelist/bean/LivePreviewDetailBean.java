/*
 * Holds a preview's detail as returned to the client: the previewed item, a subscribe flag as an
 * int, and the subscribe and view counts kept as strings. It is Serializable, so it can go into an
 * Intent or Bundle as one object.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

import java.io.Serializable;

public class LivePreviewDetailBean implements Serializable {
    private LivePreviewItemBean liveShow;
    private int isSubscribe;
    private String subscribeCount;
    private String viewCount;

    public LivePreviewItemBean getLiveShow() {
        return liveShow;
    }

    public void setLiveShow(LivePreviewItemBean liveShow) {
        this.liveShow = liveShow;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(String subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
