/*
 * Models one video item with its channel, source, media URLs, counts and an optional nested list
 * of further VideoNews items, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel read and write the same fields in the same order, and that match
 * is what keeps a parceled copy intact. CREATOR is the entry point Android uses to rebuild an
 * instance. A second constructor copies another instance field by field, and getImageUrlString
 * picks the display image from imageUrl or the first cover entry.
 */
package com.jaltalor.jinantimes.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoNews implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel VideoNews, including the nested
     * videoList items read through createTypedArrayList.
     */
    public static final Parcelable.Creator<VideoNews> CREATOR = new Creator<VideoNews>() {
        @Override
        public VideoNews createFromParcel(Parcel in) {
            return new VideoNews(in);
        }

        @Override
        public VideoNews[] newArray(int size) {
            return new VideoNews[size];
        }
    };
    private int id;
    private int channelId;
    private String channelName;
    private String newsId;
    private String title;
    /**
     * Gson fills this field from either a sourceId or a dakaId JSON key and writes it back as
     * sourceId; if both keys are present, the one processed last wins.
     */
    @SerializedName(value = "sourceId", alternate = "dakaId")
    private int sourceId;
    private String sourceType;
    private String summary;
    private String videoUrl;
    private String imageUrl;
    private String mins;
    private String sourceOf;

    private String site;
    private String publishTime;
    private String viewType;
    private int viewIndex;
    private String shareUrl;


    private String videoId;

    private String dakaHeadImage;
    private int isCollection;
    private int commentCount;
    private int linkCount;

    private int playNum;
    /*合集*/
    List<VideoNews> videoList;
    private String isPayment;
    private String describe;
    private String source;
    private String author;
    private List<String> cover;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with the matching int or string
     * call. A field inserted in one method but not at the same position in the other shifts every
     * later read, for example an int slot read as a string.
     */
    protected VideoNews(Parcel in) {
        id = in.readInt();
        channelId = in.readInt();
        channelName = in.readString();
        newsId = in.readString();
        title = in.readString();
        sourceId = in.readInt();
        sourceType = in.readString();
        summary = in.readString();
        videoUrl = in.readString();
        imageUrl = in.readString();
        mins = in.readString();
        sourceOf = in.readString();
        site = in.readString();
        publishTime = in.readString();
        viewType = in.readString();
        viewIndex = in.readInt();
        shareUrl = in.readString();
        videoId = in.readString();
        dakaHeadImage = in.readString();
        isCollection = in.readInt();
        commentCount = in.readInt();
        linkCount = in.readInt();
        playNum = in.readInt();
        // A list written as null comes back as null here, not as an empty list.
        videoList = in.createTypedArrayList(VideoNews.CREATOR);
        isPayment = in.readString();
        describe = in.readString();
        source = in.readString();
        author = in.readString();
        // Last read, matching the final writeStringList; a cover list written as null is restored
        // as null.
        cover = in.createStringArrayList();
    }

    /**
     * Copies every field from the given item except commentCount, which keeps its default 0.
     * videoList and cover are shared, not copied, so changing one list changes it in both objects.
     * Passing null throws a NullPointerException at the first getter.
     */
    public VideoNews(VideoNews dakaItemBean) {
        id = dakaItemBean.getId();
        channelId = dakaItemBean.getChannelId();
        newsId = dakaItemBean.getNewsId();
        title = dakaItemBean.getTitle();
        sourceId = dakaItemBean.getSourceId();
        sourceType = dakaItemBean.getSourceType();
        summary = dakaItemBean.getSummary();
        videoUrl = dakaItemBean.getVideoUrl();
        imageUrl = dakaItemBean.getImageUrl();
        mins = dakaItemBean.getMins();
        sourceOf = dakaItemBean.getSourceOf();
        site = dakaItemBean.getSite();
        publishTime = dakaItemBean.getPublishTime();
        viewType = dakaItemBean.getViewType();
        shareUrl = dakaItemBean.getShareUrl();
        videoId = dakaItemBean.getVideoId();
        dakaHeadImage = dakaItemBean.getDakaHeadImage();
        isCollection = dakaItemBean.getIsCollection();
        channelName = dakaItemBean.getChannelName();
        videoList = dakaItemBean.getVideoList();
        viewIndex = dakaItemBean.getViewIndex();
        playNum = dakaItemBean.getPlayNum();
        linkCount = dakaItemBean.getLinkCount();
        isPayment = dakaItemBean.getIsPayment();
        describe = dakaItemBean.getDescribe();
        source = dakaItemBean.getSource();
        author = dakaItemBean.getAuthor();
        cover = dakaItemBean.getCover();
    }

    /**
     * Leaves every field at its default, 0 for ints and null for strings and lists, to be filled
     * through the setters.
     */
    public VideoNews() {

    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getLinkCount() {
        return linkCount;
    }

    public void setLinkCount(int linkCount) {
        this.linkCount = linkCount;
    }


    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMins() {
        return mins;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public String getSourceOf() {
        return sourceOf;
    }

    public void setSourceOf(String sourceOf) {
        this.sourceOf = sourceOf;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getDakaHeadImage() {
        return dakaHeadImage;
    }

    public void setDakaHeadImage(String dakaHeadImage) {
        this.dakaHeadImage = dakaHeadImage;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


    public List<VideoNews> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoNews> videoList) {
        this.videoList = videoList;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    /**
     * Returns imageUrl when it is neither null nor empty, otherwise the first cover entry,
     * otherwise an empty string rather than null. Example: imageUrl "" with cover ["a.jpg",
     * "b.jpg"] gives "a.jpg", and imageUrl null with cover null gives an empty string.
     */
    public String getImageUrlString() {
        if (!TextUtils.isEmpty(imageUrl)){
            return imageUrl;
        }else {
            if (cover!=null&&cover.size()>0){
                return cover.get(0);
            }else {
                return "";
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(channelId);
        dest.writeString(channelName);
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeInt(sourceId);
        dest.writeString(sourceType);
        dest.writeString(summary);
        dest.writeString(videoUrl);
        dest.writeString(imageUrl);
        dest.writeString(mins);
        dest.writeString(sourceOf);
        dest.writeString(site);
        dest.writeString(publishTime);
        dest.writeString(viewType);
        dest.writeInt(viewIndex);
        dest.writeString(shareUrl);
        dest.writeString(videoId);
        dest.writeString(dakaHeadImage);
        dest.writeInt(isCollection);
        dest.writeInt(commentCount);
        dest.writeInt(linkCount);
        dest.writeInt(playNum);
        // Writes a length and then each nested VideoNews through this same method, or a null
        // marker when videoList is null; the reading side rebuilds the items with CREATOR.
        dest.writeTypedList(videoList);
        dest.writeString(isPayment);
        dest.writeString(describe);
        dest.writeString(source);
        dest.writeString(author);
        dest.writeStringList(cover);
    }

}
