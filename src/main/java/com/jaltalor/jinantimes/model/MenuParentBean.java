/*
 * Groups a list of menu entries under a catalogue name, a service id and a flag saying whether
 * more entries exist.
 */
package com.jaltalor.jinantimes.model;

import java.util.ArrayList;
import java.util.List;

public class MenuParentBean {

    private String catname;
    private int serviceid;
    private boolean hasmore;
    /**
     * Starts as an empty list, so getData is not null before setData is called. setData can still
     * replace it with null, and getData returns the live list rather than a copy.
     */
    private List<MenuBean> data = new ArrayList<>();

    public String getCatname() {
        return catname;
    }

    public List<MenuBean> getData() {
        return data;
    }

    public int getServiceid() {
        return serviceid;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setData(List<MenuBean> data) {
        this.data = data;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }
}
