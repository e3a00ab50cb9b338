/*
 * Plain holder for headimg, nickname, userid and reporterinfo strings, each exposed through a
 * getter and setter with no checks, so any of them may be null until set. It extends no class and
 * implements no interface.
 */
package com.jaltalor.jinantimes.model;

public class AuthorBean {

	private String headimg;

	private String nickname;

	private String userid;

	private String reporterinfo;

	public String getHeadimg() {
		return headimg;
	}

	public String getNickname() {
		return nickname;
	}

	public String getReporterinfo() {
		return reporterinfo;
	}

	public String getUserid() {
		return userid;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setReporterinfo(String reporterinfo) {
		this.reporterinfo = reporterinfo;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
