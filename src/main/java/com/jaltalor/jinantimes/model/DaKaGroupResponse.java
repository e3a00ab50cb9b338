/*
 * The groups are kept as a list of DataBean under data. Each group has an id and a name, both held
 * as strings. DataBean is Serializable, so a single group can be passed on by itself.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The groups of platform accounts.
 */
public class DaKaGroupResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group: its id and name.
     */
    public static class DataBean implements java.io.Serializable {
        private String groupid;
        private String name;

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
