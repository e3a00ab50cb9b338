/*
 * LitePal-stored, Serializable snapshot of a CateBean list tagged with a version string.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CateListCache extends DataSupport implements Serializable {

    private String version;
    /**
     * Starts as an empty ArrayList, so getList() returns a usable list unless setList(null) is
     * called.
     */
    private List<CateBean> list = new ArrayList<>();

    public List<CateBean> getList() {
        return list;
    }

    public String getVersion() {
        return version;
    }

    public void setList(List<CateBean> list) {
        this.list = list;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
