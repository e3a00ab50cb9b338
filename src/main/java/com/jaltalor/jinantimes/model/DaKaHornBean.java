/*
 * Serializable profile entry with an int userid, username, nickname, headimg and description
 * strings, and int follow and hots values.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

public class DaKaHornBean implements Serializable {

	private static final long serialVersionUID = -5094698474992344658L;

	private int userid;
	private String username;
	private String nickname;
	private String headimg;
	private int follow;
	private int hots;
	private String description;

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the primitive field boxed as Integer, so the result is never null; getHots works the
	 * same way.
	 */
	public Integer getFollow() {
		return follow;
	}

	public String getHeadimg() {
		return headimg;
	}

	public Integer getHots() {
		return hots;
	}

	public String getNickname() {
		return nickname;
	}

	public int getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Takes an Integer but stores an int, so auto-unboxing makes a null argument throw
	 * NullPointerException; setHots behaves the same.
	 */
	public void setFollow(Integer follow) {
		this.follow = follow;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setHots(Integer hots) {
		this.hots = hots;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
