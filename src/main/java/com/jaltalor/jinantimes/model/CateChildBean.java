/*
 * Serializable LitePal model carrying the same catname, catid, ftype, select, index and fixed
 * values as CateBean, plus a cateBean reference. CateBean keeps a list of these and turns it into
 * JSON on save.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class CateChildBean extends DataSupport implements Serializable {
	private String catname;
	private String catid;
	private int ftype;
	private int select;
	private int index;
	private int fixed;
	/**
	 * Set only through setCateBean; nothing here links it to the CateBean whose child list holds
	 * this entry, so callers must keep both sides consistent.
	 */
	private CateBean cateBean;

	public CateBean getCateBean() {
		return cateBean;
	}

	public String getCatid() {
		return catid;
	}

	public String getCatname() {
		return catname;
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

	public void setCateBean(CateBean cateBean) {
		this.cateBean = cateBean;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setCatname(String catname) {
		this.catname = catname;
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
}
