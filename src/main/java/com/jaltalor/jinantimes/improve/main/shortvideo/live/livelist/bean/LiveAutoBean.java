/*
 * Holds a live item together with the list of preview entries that the live list shows in its
 * scrolling bulletin.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

import java.util.List;

public class LiveAutoBean extends LiveItemBean {
    private List<LivePreviewItemBean> bulletinList;

    public List<LivePreviewItemBean> getBulletinList() {
        return bulletinList;
    }

    public void setBulletinList(List<LivePreviewItemBean> bulletinList) {
        this.bulletinList = bulletinList;
    }
}
