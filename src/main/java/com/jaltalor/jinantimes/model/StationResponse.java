/*
 * Carries the rescue stations as a list of DataBean entries, and each entry holds a title, a
 * description, a telephone and its coordinates, all as strings. The nested class is Serializable,
 * so a single station can be handed on as one object.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The rescue stations shown on the map.
 */
public class StationResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One station: its name, description, telephone and place.
     */
    public static class DataBean implements java.io.Serializable {
        private String title;
        private String desc;
        /**
         * The telephone is kept as text, so leading zeros and separators survive exactly as they
         * were given.
         */
        private String tel;
        /**
         * Latitude and longitude are strings, so placing a station on a map means parsing them
         * into numbers first, and null or non-numeric text has to be handled by the caller.
         */
        private String latitude;
        private String longitude;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
