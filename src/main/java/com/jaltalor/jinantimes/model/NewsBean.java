/*
 * Models one news item both as a row for a multi-type list adapter and as a record persisted
 * through the save inherited from NewsFoundationBean. getItemType chooses the row layout from
 * showtype, or else from the inherited playtype, and resets the span size as a side effect. save
 * flattens the list and object fields into JSON strings in the parent's string fields before
 * delegating. Those strings therefore reflect the lists only as they were at the moment of the
 * last save.
 */
package com.jaltalor.jinantimes.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class NewsBean extends NewsFoundationBean implements Serializable, MultiItemEntity {
    /**
     * Fixed, so serialized items stay readable across builds as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 62516776833125561L;
    public static final int SIZE_NORMAL = 2; //正常跨度
    private NewsData newsData;
    private int showtype;

    /**
     * Public as well as behind accessors. Holds nested news items, which save stores as JSON in
     * the dy field.
     */
    public List<NewsBean> dylist;
    /**
     * Cached result of getItemType, recomputed on every call.
     */
    private int itemType;
    private int spanSize;
    // a short mark the server gives some related news, shown instead of their channel and time
    private String label;
    // the group of the news whose related list this item was opened from
    private String from_id;
    // the source and the copyright holder that a video row shows
    private String source;
    private String copyfrom;
    // a horn account's item: its media type (0 for none) and the account's head picture
    private int mediatype;
    private String headimg;

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getLabel() {
        return label;
    }

    public String getSource() {
        return source;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public int getMediatype() {
        return mediatype;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public List<NewsBean> getDylist() {
        return dylist;
    }

    public void setDylist(List<NewsBean> dylist) {
        this.dylist = dylist;
    }

    /**
     * Example: showtype 7 gives 7 whatever playtype is. Showtype 0 with playtype 22 gives 22.
     * Showtype 0 with playtype 5 falls to the default, 1.
     */
    @Override
    public int getItemType() {
        if (showtype != 0) {
            itemType = showtype;
        } else {
            // Only the listed playtype values pass through, so a new layout type must be added
            // here too, or it renders as type 1.
            switch (playtype) {
                case 1:
                case 101:
                case 3:
                case 2:
                case 4:
                case 22:
                case 10:
                case 9:
                case 21:
                case 23:
                case 24:
                case 102:
                case 103:
                    itemType = playtype;
                    break;
                default:
                    itemType = 1;
                    break;
            }
        }
        // Every call resets spanSize to 2, so a value set earlier with setSpanSize is lost once
        // the item type is read.
        setSpanSize(SIZE_NORMAL);
        return itemType;
    }

    public NewsData getNewsData() {
        return newsData;
    }

    public void setNewsData(NewsData newsData) {
        this.newsData = newsData;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    /**
     * Synchronized on this item, so two threads saving it cannot interleave the field conversions
     * with the parent write.
     */
    @Override
    public synchronized boolean save() {
        //每次存好的时候,把一些特殊字段转成string
        setZu(DataUtils.isListNotEmpty(getThumbs()) ? new Gson().toJson(getThumbs()) : "");
        // Gson also serializes the nested items' own fields, including their dylist, into this
        // string.
        setDy(DataUtils.isListNotEmpty(getDylist()) ? new Gson().toJson(getDylist()) : "");
        setsTopic(DataUtils.isListNotEmpty(getTopic_info()) ? new Gson().toJson(getTopic_info()) : "");
        setHpvote(DataUtils.isListNotEmpty(getExtras()) ? new Gson().toJson(getExtras()) : "");
        // A null user_info likewise becomes an empty string instead of "null".
        setUi(getUser_info() == null ? "" : new Gson().toJson(getUser_info()));
        return super.save();
    }
}
