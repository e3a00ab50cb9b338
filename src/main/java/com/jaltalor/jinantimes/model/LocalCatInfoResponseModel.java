package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The local news channels of a city.
 */
public class LocalCatInfoResponseModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The city's local channel and the channels of its districts.
     */
    public static class DataBean implements java.io.Serializable {
        private String catid;
        private List<CityBean> child;

        public String getCatid() {
            return catid;
        }

        public List<CityBean> getChild() {
            return child;
        }
    }

    /**
     * A district channel: its id and name.
     */
    public static class CityBean implements java.io.Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
