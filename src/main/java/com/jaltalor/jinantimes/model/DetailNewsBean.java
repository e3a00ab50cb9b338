/*
 * Serializable data holder for a single news detail: mostly String fields with plain getters and
 * setters, two protected long ids, a protected ThumbZu list, and lists of the nested VideoBean and
 * AdvBean types and of plain strings. Several fields are declared after the accessors near the end
 * of the class, which Java allows, so author, is_share, shareUrl, adv, videos and is_original live
 * there rather than with the rest. Apart from is_share, which starts as "1", every field starts as
 * null, or 0 for the numeric ones.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailNewsBean implements Serializable {

	private static final long serialVersionUID = -2257919876682447253L;
	private String description;

	private String id;

	private String catid;

	private String copyfrom;

	private String enrollMethod;

	private String type;

	private String zzdw;

	private String start;

	private String playtype;

	/**
	 * Distinct from shareUrl declared further down: getShareurl/setShareurl and
	 * getShareUrl/setShareUrl read and write different fields, so the two values can disagree.
	 */
	private String shareurl;

	private String islink;

	private String reporter;

	private String ding;

	private String username;

	private String peoplenum;

	private String thumb;

	private String activityForm;

	private String posterid;

	private String inputtime;

	private String end;

	private String score;

	private String plsum;

	private String url;

	private String contactPerson;

	private String lqaddress;

	private String keywords;

	private String actEnd;

	/**
	 * List of VideoBean objects, separate from the videos string list and the single videourl;
	 * each of the three is set independently.
	 */
	private List<VideoBean> video;

	private String title;

	private String actStart;

	private String content;

	private String contact;

	/**
	 * Protected primitive long, so it reads 0 until set and can be reached directly by subclasses
	 * and by classes in this package.
	 */
	protected long group_id;

	protected long item_id;
	/**
	 * Declared as ArrayList rather than List, so setThumbs accepts only ArrayList instances;
	 * protected like the ids above.
	 */
	protected ArrayList<ThumbZu> thumbs;
	private String videourl;

	public String getActEnd() {
		return actEnd;
	}

	public String getActStart() {
		return actStart;
	}

	public String getActivityForm() {
		return activityForm;
	}

	/**
	 * Returns the author field declared near the end of the class; it is null until setAuthor
	 * runs.
	 */
	public String getAuthor() {
		return author;
	}

	public String getCatid() {
		return catid;
	}

	public String getContact() {
		return contact;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public String getContent() {
		return content;
	}

	public String getCopyfrom() {
		return copyfrom;
	}

	public String getDescription() {
		return description;
	}

	public String getDing() {
		return ding;
	}

	public String getEnd() {
		return end;
	}

	public String getEnrollMethod() {
		return enrollMethod;
	}

	/**
	 * Returns the primitive, so an id that was never set reads as 0 rather than null; getItem_id
	 * works the same way.
	 */
	public long getGroup_id() {
		return group_id;
	}

	public String getId() {
		return id;
	}

	public String getInputtime() {
		return inputtime;
	}

	public String getIslink() {
		return islink;
	}

	public long getItem_id() {
		return item_id;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getLqaddress() {
		return lqaddress;
	}

	public String getPeoplenum() {
		return peoplenum;
	}

	public String getPlaytype() {
		return playtype;
	}

	public String getPlsum() {
		return plsum;
	}

	public String getPosterid() {
		return posterid;
	}

	public String getReporter() {
		return reporter;
	}

	public String getScore() {
		return score;
	}

	public String getShareurl() {
		return shareurl;
	}

	public String getStart() {
		return start;
	}

	public String getThumb() {
		return thumb;
	}

	public ArrayList<ThumbZu> getThumbs() {
		return thumbs;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public List<VideoBean> getVideo() {
		return video;
	}

	public String getVideourl() {
		return videourl;
	}

	public String getZzdw() {
		return zzdw;
	}

	public void setActEnd(String actEnd) {
		this.actEnd = actEnd;
	}

	public void setActStart(String actStart) {
		this.actStart = actStart;
	}

	public void setActivityForm(String activityForm) {
		this.activityForm = activityForm;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCopyfrom(String copyfrom) {
		this.copyfrom = copyfrom;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDing(String ding) {
		this.ding = ding;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setEnrollMethod(String enrollMethod) {
		this.enrollMethod = enrollMethod;
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public void setIslink(String islink) {
		this.islink = islink;
	}

	public void setItem_id(long item_id) {
		this.item_id = item_id;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLqaddress(String lqaddress) {
		this.lqaddress = lqaddress;
	}

	public void setPeoplenum(String peoplenum) {
		this.peoplenum = peoplenum;
	}

	public void setPlaytype(String playtype) {
		this.playtype = playtype;
	}

	public void setPlsum(String plsum) {
		this.plsum = plsum;
	}

	public void setPosterid(String posterid) {
		this.posterid = posterid;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * Stores the given list itself, so later changes to the caller's list show through getThumbs.
	 */
	public void setThumbs(ArrayList<ThumbZu> thumbs) {
		this.thumbs = thumbs;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVideo(List<VideoBean> video) {
		this.video = video;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public void setZzdw(String zzdw) {
		this.zzdw = zzdw;
	}

	/**
	 * Nested holder for one video's filename and fileurl; static, so it can be created without a
	 * DetailNewsBean instance.
	 */
	public static class VideoBean {
		private String filename;
		private String fileurl;

		public String getFilename() {
			return filename;
		}

		public String getFileurl() {
			return fileurl;
		}

		public void setFilename(String filename) {
			this.filename = filename;
		}

		public void setFileurl(String fileurl) {
			this.fileurl = fileurl;
		}
	}

	/**
	 * Static nested pair of thumb and url strings, used as the element type of the adv list.
	 */
	public static class AdvBean {

		private String thumb;

		private String url;

		public String getThumb() {
			return thumb;
		}

		public String getUrl() {
			return url;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Stays null until setAdv is called, so callers must check before iterating.
	 */
	private List<AdvBean> adv;

	public List<AdvBean> getAdv() {
		return adv;
	}

	public void setAdv(List<AdvBean> adv) {
		this.adv = adv;
	}

	/**
	 * Plain strings, kept apart from the VideoBean list in video and from videourl.
	 */
	private List<String> videos;

	public List<String> getVideos() {
		return videos;
	}

	public void setVideos(List<String> videos) {
		this.videos = videos;
	}


	private String author;
	/**
	 * Starts as "1", so getIs_share returns that value until setIs_share replaces it, null
	 * included.
	 */
	private String is_share = "1";
	private String  shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Reads the int field declared at the end of the class, which is 0 until setIs_original is
	 * called.
	 */
	public int getIs_original() {
		return is_original;
	}

	public void setIs_original(int is_original) {
		this.is_original = is_original;
	}

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}



	private int is_original;

}
