/*
 * LitePal-backed record of one channel's news page, keyed by catid. It holds the page's separate
 * lists (news, followed news, thumbs, top news, bulletins and top channels), one optional topic,
 * the lastid that paging continues from, and the creation time in seconds.
 */
package com.jaltalor.jinantimes.model;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One channel's news page as it is cached: its lists and the last id to page on from.
 */
public class NewsData extends DataSupport implements Serializable {

    private String catid;
    private String lastid;
    /**
     * Most lists start empty rather than null, so a fresh page can be iterated at once. follownews
     * alone has no initial value and starts null.
     */
    private List<NewsBean> news = new ArrayList<>();
    private List<NewsBean> follownews;
    private List<ThumbBean> thumb = new ArrayList<>();
    private List<TopNewsBean> topnews = new ArrayList<>();
    /**
     * kbnews holds BroadcastBean items, which add nothing to NewsFoundationBean.
     */
    private List<BroadcastBean> kbnews = new ArrayList<>();
    private List<ChildCatBean> topcats = new ArrayList<>();
    private TopicBean topic;
    // when this page was made, in seconds: a cached page older than 180 s is asked for again
    private int lastUpDate = (int) (System.currentTimeMillis() / 1000);

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getLastid() {
        return lastid;
    }

    /**
     * The next page request continues from this id, so it must be updated after each page is
     * appended.
     */
    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    /**
     * Seconds since the epoch, cast to int. It is fixed when the object is built, and there is no
     * setter to move it.
     */
    public int getLastUpDate() {
        return lastUpDate;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /**
     * The setters replace a whole list; passing null removes the empty default that the fields
     * start with.
     */
    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<NewsBean> getFollownews() {
        return follownews;
    }

    public void setFollownews(List<NewsBean> follownews) {
        this.follownews = follownews;
    }

    public List<ThumbBean> getThumb() {
        return thumb;
    }

    public void setThumb(List<ThumbBean> thumb) {
        this.thumb = thumb;
    }

    public List<TopNewsBean> getTopnews() {
        return topnews;
    }

    public void setTopnews(List<TopNewsBean> topnews) {
        this.topnews = topnews;
    }

    public List<BroadcastBean> getKbnews() {
        return kbnews;
    }

    public void setKbnews(List<BroadcastBean> kbnews) {
        this.kbnews = kbnews;
    }

    public List<ChildCatBean> getTopcats() {
        return topcats;
    }

    public void setTopcats(List<ChildCatBean> topcats) {
        this.topcats = topcats;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }
}
