/*
 * Carries one live-stream list entry (host, counts, stream and share URLs, status, start and end
 * strings, and a list of LiveAdvanceBean) and passes it between screens as a Parcelable. Parcel
 * data carries no field names, so writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order and with matching write and read calls. CREATOR hands the Parcel to
 * that constructor. The getters and setters do no checks, except getName, which turns a null or
 * empty name into an empty string.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class LiveItemBean implements Parcelable {
    private String imgUrl;
    private String hostName;
    private String hostImg;
    private String name;
    private int hostId;
    private int id;
    private int viewCount;
    private int olLimit;
    private int olCount;
    private String type;
    private int liveId;
    private String pullUrl;
    /**
     * Boxed so it can be absent; assigning a null result of getTribeId to a primitive long would
     * throw on unboxing.
     */
    private Long tribeId;
    private String showId;//预告id
    private String uri;
    private String description;
    private String status;
    /**
     * The share URLs are kept as separate strings; the live list uses QQ_URL as the share URL when
     * it opens an external item.
     */
    private String WEIBO_URL;
    private String WECHAT_URL;
    private String WECHATZONE_URL;
    private String QQ_URL;
    private String QQZONE_URL;
    /**
     * The elements must be Parcelable, because the list goes through writeTypedList and comes back
     * through LiveAdvanceBean.CREATOR.
     */
    private List<LiveAdvanceBean> liveAdvanceBeans;
    private String startTime;  //设置开始时间
    private String endTime;  //设置结束时间

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Long getTribeId() {
        return tribeId;
    }

    public void setTribeId(Long tribeId) {
        this.tribeId = tribeId;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostImg() {
        return hostImg;
    }

    public void setHostImg(String hostImg) {
        this.hostImg = hostImg;
    }

    public String getName() {
        // Null and "" both come back as "", so callers can put the name straight into text views.
        // Example: name null gives "", and name "abc" gives "abc".
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getOlLimit() {
        return olLimit;
    }

    public void setOlLimit(int olLimit) {
        this.olLimit = olLimit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWECHATZONE_URL() {
        return WECHATZONE_URL;
    }

    public void setWECHATZONE_URL(String WECHATZONE_URL) {
        this.WECHATZONE_URL = WECHATZONE_URL;
    }

    public String getWEIBO_URL() {
        return WEIBO_URL;
    }

    public void setWEIBO_URL(String WEIBO_URL) {
        this.WEIBO_URL = WEIBO_URL;
    }

    public String getWECHAT_URL() {
        return WECHAT_URL;
    }

    public void setWECHAT_URL(String WECHAT_URL) {
        this.WECHAT_URL = WECHAT_URL;
    }

    public String getQQ_URL() {
        return QQ_URL;
    }

    public void setQQ_URL(String QQ_URL) {
        this.QQ_URL = QQ_URL;
    }

    public String getQQZONE_URL() {
        return QQZONE_URL;
    }

    public void setQQZONE_URL(String QQZONE_URL) {
        this.QQZONE_URL = QQZONE_URL;
    }

    public int getOlCount() {
        return olCount;
    }

    public void setOlCount(int olCount) {
        this.olCount = olCount;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<LiveAdvanceBean> getLiveAdvanceBeans() {
        return liveAdvanceBeans;
    }

    public void setLiveAdvanceBeans(List<LiveAdvanceBean> liveAdvanceBeans) {
        this.liveAdvanceBeans = liveAdvanceBeans;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the wire format, and each one pairs with the read at
        // the same position in LiveItemBean(Parcel). A field added in only one of the two places
        // makes every later field read from the wrong offset.
        dest.writeString(this.imgUrl);
        dest.writeString(this.hostName);
        dest.writeString(this.hostImg);
        dest.writeString(this.name);
        dest.writeInt(this.hostId);
        dest.writeInt(this.id);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.olLimit);
        dest.writeInt(this.olCount);
        dest.writeString(this.type);
        dest.writeInt(this.liveId);
        dest.writeString(this.pullUrl);
        // The boxed Long is written with writeValue and read back with readValue, so a null
        // value stays null after unparcelling.
        dest.writeValue(this.tribeId);
        dest.writeString(this.showId);
        dest.writeString(this.uri);
        dest.writeString(this.description);
        dest.writeString(this.status);
        dest.writeString(this.WEIBO_URL);
        dest.writeString(this.WECHAT_URL);
        dest.writeString(this.WECHATZONE_URL);
        dest.writeString(this.QQ_URL);
        dest.writeString(this.QQZONE_URL);
        // writeTypedList writes a marker for a null list, so createTypedArrayList returns null
        // again on the reading side instead of an empty list.
        dest.writeTypedList(this.liveAdvanceBeans);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    /**
     * The no-argument constructor lets code build a bean by hand and lets Gson create one when it
     * parses the list JSON.
     */
    public LiveItemBean() {
    }

    /**
     * Rebuilds the fields in the same order that writeToParcel wrote them; the ints, strings,
     * nullable Long and typed list must stay in step.
     */
    protected LiveItemBean(Parcel in) {
        this.imgUrl = in.readString();
        this.hostName = in.readString();
        this.hostImg = in.readString();
        this.name = in.readString();
        this.hostId = in.readInt();
        this.id = in.readInt();
        this.viewCount = in.readInt();
        this.olLimit = in.readInt();
        this.olCount = in.readInt();
        this.type = in.readString();
        this.liveId = in.readInt();
        this.pullUrl = in.readString();
        // readValue gives back the boxed Long that writeValue stored, or null if none was written.
        this.tribeId = (Long) in.readValue(Long.class.getClassLoader());
        this.showId = in.readString();
        this.uri = in.readString();
        this.description = in.readString();
        this.status = in.readString();
        this.WEIBO_URL = in.readString();
        this.WECHAT_URL = in.readString();
        this.WECHATZONE_URL = in.readString();
        this.QQ_URL = in.readString();
        this.QQZONE_URL = in.readString();
        this.liveAdvanceBeans = in.createTypedArrayList(LiveAdvanceBean.CREATOR);
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray supplies
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<LiveItemBean> CREATOR = new Parcelable.Creator<LiveItemBean>() {
        @Override
        public LiveItemBean createFromParcel(Parcel source) {
            return new LiveItemBean(source);
        }

        @Override
        public LiveItemBean[] newArray(int size) {
            return new LiveItemBean[size];
        }
    };
}
