/*
 * Response model that adds an app_style string and a PageAds payload to the fields inherited from
 * BaseResponse. It is Serializable with its own serialVersionUID and holds no logic beyond getters
 * and setters, and data is also public, so it can be read or replaced directly.
 */
package com.jaltalor.jinantimes.model;

import com.jaltalor.jinantimes.bean.PageAds;

import java.io.Serializable;

public class AdResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -967173075331176627L;

	private String app_style;
	public PageAds data;

	public String getApp_style() {
		return app_style;
	}

	public PageAds getData() {
		return data;
	}

	public void setApp_style(String app_style) {
		this.app_style = app_style;
	}

	public void setData(PageAds data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {
		private static final long serialVersionUID = 7932130004114149690L;
	}

}
