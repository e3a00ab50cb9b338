package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The cities that the local channel can show.
 */
public class ProvinceResponse extends BaseResponse {
    private List<ProvinceBean> data;

    public List<ProvinceBean> getData() {
        return data;
    }

    public void setData(List<ProvinceBean> data) {
        this.data = data;
    }

    /**
     * One city by its name.
     */
    public static class ProvinceBean implements java.io.Serializable {
        private String cityname;

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }
    }
}
