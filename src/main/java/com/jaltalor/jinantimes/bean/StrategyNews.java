/*
 * Data for one row of the news list: a news article, a video, an advert, or a header row such as a
 * banner, a channel column or a special-topic list, chosen by viewType. Screens read it through
 * getters, and setters let a row be built locally or updated after a like, comment or collect. It
 * moves between screens as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and both skip the three header-row lists. The copy constructor
 * copies every field but shares lists and video objects instead of duplicating them.
 */
package com.jaltalor.jinantimes.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表条目（新闻、视频、广告与列表头行），经 Intent 以 Parcelable 传递。
 */
public class StrategyNews implements Parcelable {
    private String id;
    private String cid;
    /*6 外链, 3 视频, 99 广告*/
    private int type;
    /**
     * A separate int from type, with its own getter and setter; it is copied and parcelled right
     * after type.
     */
    private int cType;
    /*"2" 专题*/
    private String contextType;
    private String title;
    private String describe;
    private String source;
    private int sourceId;
    private String author;
    private String channelName;
    private String publishTime;
    /**
     * Boxed Integer, so a missing sort stays null. writeValue and readValue keep that null across
     * a Parcel, which writeInt could not.
     */
    private Integer sort;
    /*1 置顶*/
    private int isStick;
    private String url;
    private String detailUrl;
    private String shareUrl;
    private String image;
    private String imageUrl;
    private String coverType;
    /**
     * Cover image URLs; getImageUrlString falls back to the first entry when imageUrl is empty.
     */
    private List<String> cover;
    /**
     * VideoContent is Serializable, so the Parcel carries it as one value through
     * writeSerializable.
     */
    private VideoContent videoContent;
    /**
     * The collection flag and both counters have setters, so a row on screen can be updated in
     * place without fetching it again.
     */
    private int isCollection;
    private int praiseCount;
    private int commentCount;
    /*"1" 可评论*/
    private String isComment;
    private String isRecommend;
    /*列表行类型: banner, lbs, column, special_list_type, refresh_tip；空为新闻*/
    private String viewType;
    /**
     * These three lists are used only by header rows and are never written to the Parcel, so a row
     * rebuilt from a Parcel has them null.
     */
    private List<BannerBean> topicBeanList;
    private List<Channel> channelList;
    private List<SpecialBean> specialBeanList;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public String getContextType() {
        return contextType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getAuthor() {
        return author;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getSort() {
        return sort;
    }

    public int getIsStick() {
        return isStick;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoverType() {
        return coverType;
    }

    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    public VideoContent getVideoContent() {
        return videoContent;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public List<BannerBean> getTopicBeanList() {
        return topicBeanList;
    }

    public void setTopicBeanList(List<BannerBean> topicBeanList) {
        this.topicBeanList = topicBeanList;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public List<SpecialBean> getSpecialBeanList() {
        return specialBeanList;
    }

    public void setSpecialBeanList(List<SpecialBean> specialBeanList) {
        this.specialBeanList = specialBeanList;
    }

    /*true: 由链接(推送、网页、轮播)拼出的新闻, 不是列表中的条目*/
    private boolean fromLink;

    /**
     * Leaves every field at its default: references null, ints 0, fromLink false.
     */
    public StrategyNews() {
    }

    /**
     * The only constructor besides the copy and Parcel constructors that sets fromLink.
     */
    public StrategyNews(boolean fromLink) {
        this.fromLink = fromLink;
    }

    /**
     * 浅拷贝
     */
    public StrategyNews(StrategyNews news) {
        // news must not be null, since reading news.id would throw NullPointerException. Every
        // field, including fromLink, is copied here, so a field added to the class must also be
        // added here or copies will silently lose it.
        id = news.id;
        cid = news.cid;
        type = news.type;
        cType = news.cType;
        contextType = news.contextType;
        title = news.title;
        describe = news.describe;
        source = news.source;
        sourceId = news.sourceId;
        author = news.author;
        channelName = news.channelName;
        publishTime = news.publishTime;
        sort = news.sort;
        isStick = news.isStick;
        url = news.url;
        detailUrl = news.detailUrl;
        shareUrl = news.shareUrl;
        image = news.image;
        imageUrl = news.imageUrl;
        coverType = news.coverType;
        cover = news.cover;
        videoContent = news.videoContent;
        isCollection = news.isCollection;
        praiseCount = news.praiseCount;
        commentCount = news.commentCount;
        isComment = news.isComment;
        isRecommend = news.isRecommend;
        viewType = news.viewType;
        topicBeanList = news.topicBeanList;
        channelList = news.channelList;
        specialBeanList = news.specialBeanList;
        fromLink = news.fromLink;
    }

    /**
     * Parcel 只带新闻本身的字段；列表行(banner、column、special)的子列表不随之传递。
     */
    protected StrategyNews(Parcel in) {
        // A Parcel has no field names, so these reads must follow writeToParcel one for one. A
        // single step out of line shifts every later value into the wrong field.
        id = in.readString();
        cid = in.readString();
        type = in.readInt();
        cType = in.readInt();
        contextType = in.readString();
        title = in.readString();
        describe = in.readString();
        source = in.readString();
        sourceId = in.readInt();
        author = in.readString();
        channelName = in.readString();
        publishTime = in.readString();
        isStick = in.readInt();
        url = in.readString();
        detailUrl = in.readString();
        shareUrl = in.readString();
        image = in.readString();
        imageUrl = in.readString();
        coverType = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null cover
        // stays null.
        cover = in.createStringArrayList();
        isCollection = in.readInt();
        praiseCount = in.readInt();
        commentCount = in.readInt();
        isComment = in.readString();
        isRecommend = in.readString();
        viewType = in.readString();
        // Reads the boxed value written by writeValue(sort), null included.
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
        // The cast holds because writeToParcel writes only a VideoContent here; the result is null
        // when null was written.
        videoContent = (VideoContent) in.readSerializable();
        // One byte stands for the boolean: any nonzero value means true.
        fromLink = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild StrategyNews objects
     * from a Parcel through the protected constructor.
     */
    public static final Creator<StrategyNews> CREATOR = new Creator<StrategyNews>() {
        @Override
        public StrategyNews createFromParcel(Parcel in) {
            return new StrategyNews(in);
        }

        @Override
        public StrategyNews[] newArray(int size) {
            return new StrategyNews[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cid);
        dest.writeInt(type);
        dest.writeInt(cType);
        dest.writeString(contextType);
        dest.writeString(title);
        dest.writeString(describe);
        dest.writeString(source);
        dest.writeInt(sourceId);
        dest.writeString(author);
        dest.writeString(channelName);
        dest.writeString(publishTime);
        dest.writeInt(isStick);
        dest.writeString(url);
        dest.writeString(detailUrl);
        dest.writeString(shareUrl);
        dest.writeString(image);
        dest.writeString(imageUrl);
        dest.writeString(coverType);
        // writeStringList accepts null, and the reading side turns it back into null.
        dest.writeStringList(cover);
        dest.writeInt(isCollection);
        dest.writeInt(praiseCount);
        dest.writeInt(commentCount);
        dest.writeString(isComment);
        dest.writeString(isRecommend);
        dest.writeString(viewType);
        // writeValue is used instead of writeInt so that a null sort can be written.
        dest.writeValue(sort);
        // Whatever VideoContent holds must stay Serializable, or this write throws at run time.
        dest.writeSerializable(videoContent);
        dest.writeByte((byte) (fromLink ? 1 : 0));
    }

    /**
     * Never returns null: imageUrl when it is not empty, otherwise the first cover, otherwise "".
     */
    public String getImageUrlString() {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        // For example, imageUrl null with cover [x] gives x. With no imageUrl and no cover the
        // result is "", never null.
        return cover != null && cover.size() > 0 ? cover.get(0) : "";
    }

    /**
     * 视频信息；duration 为秒
     */
    public static class VideoContent implements Serializable {
        private int duration;
        private String url;

        public int getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }
}
