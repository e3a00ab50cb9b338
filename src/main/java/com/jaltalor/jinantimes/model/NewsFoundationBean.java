/*
 * Base record for a news item in the lists, saved through LitePal and Serializable. BroadcastBean
 * reuses it unchanged, and InteractionResponseModel embeds it directly. Its fields cover the
 * item's identity and channel, display text and images, links and mini program fields, video size,
 * author, counters and flags, plus nested lists of topics and extras. Every field except userid
 * has both a getter and a setter, and none of them has logic.
 */
package com.jaltalor.jinantimes.model;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * What every news item of the lists has; its lists are kept as JSON strings when it is saved.
 */
public class NewsFoundationBean extends DataSupport implements Serializable {

    /**
     * The only protected field, so subclasses may read or set it directly; every other field goes
     * through its accessors.
     */
    protected int playtype;
    private int opentype;
    /**
     * newsId, catid, ztcatid and posterid are strings, so these ids compare as text.
     */
    private String newsId;
    private String catid;
    private String title;
    private int type;
    private String thumb;
    /**
     * The thumbs list sits beside the single thumb string, and the two are set independently.
     */
    private List<ThumbZu> thumbs;
    private String url;
    private String shareUrl;
    /**
     * is_share is a string here, while MenuBean keeps isshare as a boolean, and nothing in this
     * class converts between them.
     */
    private String is_share;
    private String description;
    private String catname;
    private String ztcatid;
    private String wxappid;
    private String mini_url;
    private String posterid;
    private String videourl;
    /**
     * Video height and width are Integer rather than int, so an absent value stays null instead of
     * 0. Callers must check for null before unboxing.
     */
    private Integer video_height;
    private Integer video_width;
    private String avatar;
    private String nickname;
    /**
     * inputtime is kept as text and is not parsed anywhere in this class.
     */
    private String inputtime;
    private String content;
    /**
     * iscell and isPraised are int flags here, while DetailStatusResponseModel.MoreBean keeps its
     * iscell as a string.
     */
    private int iscell;
    /**
     * plsum and ding are counts held as strings, so any arithmetic needs parsing first.
     */
    private String plsum;
    private String ding;
    private int isPraised;
    // the author of a feed item and whether the reader follows them
    private int userid;
    /**
     * Integer, so an unknown follow state stays null and can be told apart from 0.
     */
    private Integer follow;
    /**
     * The nested lists and user_info get no default value, so they stay null until filled, unlike
     * the lists in NewsData.
     */
    private List<TopicBean> topic_info;
    private List<NewsExtraBean> extras;
    /**
     * user_info is a separate object; the flat avatar and nickname fields are not derived from it
     * here.
     */
    private MemlistsBean user_info;
    /**
     * zu, dy, sTopic, hpvote and ui are plain strings with accessors only and no logic tied to
     * them in this class.
     */
    private String zu;
    private String dy;
    private String sTopic;
    private String hpvote;
    private String ui;

    public int getOpentype() {
        return opentype;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public int getPlaytype() {
        return playtype;
    }

    public void setPlaytype(int playtype) {
        this.playtype = playtype;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<ThumbZu> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<ThumbZu> thumbs) {
        this.thumbs = thumbs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getZtcatid() {
        return ztcatid;
    }

    public void setZtcatid(String ztcatid) {
        this.ztcatid = ztcatid;
    }

    public String getWxappid() {
        return wxappid;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public String getMini_url() {
        return mini_url;
    }

    public void setMini_url(String mini_url) {
        this.mini_url = mini_url;
    }

    public String getPosterid() {
        return posterid;
    }

    public void setPosterid(String posterid) {
        this.posterid = posterid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public Integer getVideo_height() {
        return video_height;
    }

    public void setVideo_height(Integer video_height) {
        this.video_height = video_height;
    }

    public Integer getVideo_width() {
        return video_width;
    }

    public void setVideo_width(Integer video_width) {
        this.video_width = video_width;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIscell() {
        return iscell;
    }

    public void setIscell(int iscell) {
        this.iscell = iscell;
    }

    public String getPlsum() {
        return plsum;
    }

    public void setPlsum(String plsum) {
        this.plsum = plsum;
    }

    public String getDing() {
        return ding;
    }

    public void setDing(String ding) {
        this.ding = ding;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * userid has no setter, so outside code can only read it.
     */
    public int getUserid() {
        return userid;
    }

    /**
     * Can return null, so comparing it with == against an int would unbox it and throw; use a null
     * check or equals.
     */
    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public List<TopicBean> getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(List<TopicBean> topic_info) {
        this.topic_info = topic_info;
    }

    public List<NewsExtraBean> getExtras() {
        return extras;
    }

    public void setExtras(List<NewsExtraBean> extras) {
        this.extras = extras;
    }

    public MemlistsBean getUser_info() {
        return user_info;
    }

    public void setUser_info(MemlistsBean user_info) {
        this.user_info = user_info;
    }

    public String getZu() {
        return zu;
    }

    public void setZu(String zu) {
        this.zu = zu;
    }

    public String getDy() {
        return dy;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    /**
     * The accessor names getsTopic and setsTopic keep the field's lower-case s prefix as written.
     */
    public String getsTopic() {
        return sTopic;
    }

    public void setsTopic(String sTopic) {
        this.sTopic = sTopic;
    }

    public String getHpvote() {
        return hpvote;
    }

    public void setHpvote(String hpvote) {
        this.hpvote = hpvote;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }
}
