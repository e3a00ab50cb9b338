/*
 * Payload of a category-list reply: a version string plus four CateBean lists, list, dellist,
 * addlist and uplist, each with a plain getter and setter. None of the lists is initialised, so
 * any list never set stays null and callers must check before iterating.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.List;

public class CateListData implements Serializable{

	private String version;
	private List<CateBean> list;
	private List<CateBean> dellist;
	private List<CateBean> addlist;
	private List<CateBean> uplist;
	public List<CateBean> getAddlist() {
		return addlist;
	}

	public List<CateBean> getDellist() {
		return dellist;
	}

	public List<CateBean> getList() {
		return list;
	}

	public List<CateBean> getUplist() {
		return uplist;
	}

	public String getVersion() {
		return version;
	}

	public void setAddlist(List<CateBean> addlist) {
		this.addlist = addlist;
	}

	public void setDellist(List<CateBean> dellist) {
		this.dellist = dellist;
	}

	public void setList(List<CateBean> list) {
		this.list = list;
	}

	public void setUplist(List<CateBean> uplist) {
		this.uplist = uplist;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
