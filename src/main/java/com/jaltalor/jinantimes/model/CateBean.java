/*
 * Category record that is both a LitePal row (through DataSupport) and a Serializable payload. Its
 * child list of CateChildBean is kept in memory, and save() first flattens that list with Gson
 * into the childs string before super.save() persists the row. copy() overwrites this record's
 * values with another's while leaving catid and data untouched.
 */
package com.jaltalor.jinantimes.model;

import com.jaltalor.jinantimes.utils.DataUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CateBean extends DataSupport implements Serializable {

	private CateListData data;

	private String catid;
	private String catname;
	private int ftype;
	private int select;
	private int index;
	private int fixed;
	private String childs;

	private List<CateChildBean> child;

	/**
	 * Copies every field except catid and data. The child list is assigned by reference, so both
	 * objects then share one list and a change made through either is seen by both. childs is
	 * copied as it stands, so it may not match child until the next save() rebuilds it.
	 */
	public void copy(CateBean cate) {
		setCatname(cate.getCatname());
		setFtype(cate.getFtype());
		setSelect(cate.getSelect());
		setIndex(cate.getIndex());
		setFixed(cate.getFixed());
		setChild(cate.getChild());
		setChilds(cate.getChilds());
	}

	public String getCatid() {
		return catid;
	}

	public String getCatname() {
		return catname;
	}

	public List<CateChildBean> getChild() {
		return child;
	}

	public String getChilds() {
		return childs;
	}

	public CateListData getData() {
		return data;
	}

	public int getFixed() {
		return fixed;
	}

	public int getFtype() {
		return ftype;
	}

	public int getIndex() {
		return index;
	}

	public int getSelect() {
		return select;
	}

	@Override
	public synchronized boolean save() {
		// store the child list as JSON in the childs column before saving
		setChilds(DataUtils.isListNotEmpty(getChild()) ? new Gson().toJson(getChild()) : null);
		return super.save();
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public void setChild(List<CateChildBean> child) {
		this.child = child;
	}

	public void setChilds(String childs) {
		this.childs = childs;
	}

	public void setData(CateListData data) {
		this.data = data;
	}

	public void setFixed(int fixed) {
		this.fixed = fixed;
	}

	public void setFtype(int ftype) {
		this.ftype = ftype;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	@Override
	public String toString() {
		return "CateBean{" +
				"data=" + data +
				", catid='" + catid + '\'' +
				", catname='" + catname + '\'' +
				", ftype=" + ftype +
				", select=" + select +
				", index=" + index +
				", fixed=" + fixed +
				", childs='" + childs + '\'' +
				", child=" + child +
				'}';
	}
}
