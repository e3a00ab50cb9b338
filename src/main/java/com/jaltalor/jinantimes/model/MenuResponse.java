/*
 * Wraps a server reply carrying a list of menu groups on top of the BaseResponse fields.
 */
package com.jaltalor.jinantimes.model;

import java.util.ArrayList;
import java.util.List;

public class MenuResponse extends BaseResponse {


    /**
     * Empty by default, so iteration needs no null check unless setData passes null.
     */
    private List<MenuParentBean> data = new ArrayList<>();

    public List<MenuParentBean> getData() {
        return data;
    }

    public void setData(List<MenuParentBean> data) {
        this.data = data;
    }
}
