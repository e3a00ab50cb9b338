/*
 * Comment record that extends BaseResponse, so one instance carries both the shared response
 * fields and a single comment's data, and is Serializable with a fixed serialVersionUID. Every
 * comment field is a String, including replysum, support and ishot, so any numeric use needs
 * parsing in the caller. The one exception is the boolean isSupport, which is separate from the
 * string support and is written through its own overload of setSupport.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

public class CommentBean extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 6483613529561287290L;

    /**
     * Boolean flag independent of the support string below: setSupport(boolean) writes it and
     * isSupport() reads it, while setSupport(String) and getSupport() touch only support.
     */
    private boolean isSupport;

    private String username;
    private String title;
    private String ruserid;
    private String headimg;
    private String thumb;
    private String catid;
    private String direction;
    private String status;
    private String ip;
    private String creat_at;
    /**
     * String counterpart to isSupport; changing one never updates the other.
     */
    private String support;
    private String userid;
    private String commentthumb;
    private String content;
    private String newsid;
    private String siteid;
    private String rcid;
    private String newsuserid;
    private String replysum;
    private String ishot;
    private String reply;
    /**
     * id and commentid are separate fields with separate accessors; nothing here ties their values
     * together.
     */
    private String id;
    private String commentid;

    public String getCatid() {
        return catid;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getCommentthumb() {
        return commentthumb;
    }

    public String getContent() {
        return content;
    }

    public String getCreat_at() {
        return creat_at;
    }

    public String getDirection() {
        return direction;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getIshot() {
        return ishot;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNewsuserid() {
        return newsuserid;
    }

    public String getRcid() {
        return rcid;
    }

    public String getReply() {
        return reply;
    }

    public String getReplysum() {
        return replysum;
    }

    public String getRuserid() {
        return ruserid;
    }

    public String getSiteid() {
        return siteid;
    }

    public String getStatus() {
        return status;
    }

    public String getSupport() {
        return support;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the boolean field, not support, so a bean whose support string was set still reports
     * false here until setSupport(boolean) is called.
     */
    public boolean isSupport() {
        return isSupport;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setCommentthumb(String commentthumb) {
        this.commentthumb = commentthumb;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreat_at(String creat_at) {
        this.creat_at = creat_at;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setNewsuserid(String newsuserid) {
        this.newsuserid = newsuserid;
    }

    public void setRcid(String rcid) {
        this.rcid = rcid;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplysum(String replysum) {
        this.replysum = replysum;
    }

    public void setRuserid(String ruserid) {
        this.ruserid = ruserid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The overload is chosen by argument type: a String lands here in support, while a boolean
     * literal selects the other overload.
     */
    public void setSupport(String support) {
        this.support = support;
    }

    /**
     * Writes only isSupport. A Boolean object also resolves to this overload by unboxing, so
     * passing a null Boolean throws NullPointerException.
     */
    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
