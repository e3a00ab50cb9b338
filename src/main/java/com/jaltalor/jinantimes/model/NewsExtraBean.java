/*
 * Holds one extra block attached to a news item, such as vote options with a vote count and voted
 * flag, or a haiping list. It reports its playtype as the adapter item type. Gson fills it from
 * JSON, so absent keys leave objects null and ints at 0.
 */
package com.jaltalor.jinantimes.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsExtraBean implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = -3229748825337336332L;
    /**
     * The JSON key "id" maps to extraid, so renaming the Java field keeps the wire name. Every
     * other field uses its own name as the key.
     */
    @SerializedName("id")
    private String extraid;
    private String title;
    private String catid;
    private int playtype;
    private int type;
    private int isvote;//是否投票过
    /**
     * Kept as the string received; never parsed to a number here.
     */
    private String votenumber;
    /**
     * Both lists are null unless set or present in the JSON, so callers must check before
     * iterating.
     */
    private List<VoteOptionsBean> options;
    private List<HaipingListBean> haipingList;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getExtraid() {
        return extraid;
    }

    public void setExtraid(String extraid) {
        this.extraid = extraid;
    }

    public List<HaipingListBean> getHaipingList() {
        return haipingList;
    }

    public void setHaipingList(List<HaipingListBean> haipingList) {
        this.haipingList = haipingList;
    }

    public int getIsvote() {
        return isvote;
    }

    public void setIsvote(int isvote) {
        this.isvote = isvote;
    }

    public List<VoteOptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<VoteOptionsBean> options) {
        this.options = options;
    }

    public int getPlaytype() {
        return playtype;
    }

    public void setPlaytype(int playtype) {
        this.playtype = playtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVotenumber() {
        return votenumber;
    }

    public void setVotenumber(String votenumber) {
        this.votenumber = votenumber;
    }

    /**
     * Item type equals playtype with no mapping, so the adapter needs a layout for every playtype
     * value it receives. The separate type field plays no part here.
     */
    @Override
    public int getItemType() {
        return playtype;
    }
}
