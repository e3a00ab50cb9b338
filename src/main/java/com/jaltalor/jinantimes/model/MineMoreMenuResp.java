/*
 * The menu is a list of Data groups, each with a title and a list of SubData entries. SubData has
 * the same fields as MenuBean but only getters, so entries cannot be changed through code once
 * they are filled. Outside this file, both levels are referred to as MineMoreMenuResp.Data and
 * MineMoreMenuResp.Data.SubData.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.List;

/**
 * The My page's "more" menu: groups of entries, each a web page or, for opentype 1, a WeChat
 * mini program.
 */
public class MineMoreMenuResp extends BaseResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String title;
        private List<SubData> list;

        public String getTitle() {
            return title;
        }

        public List<SubData> getList() {
            return list;
        }

        /**
         * Nested inside Data, not directly in the response class.
         */
        public static class SubData implements Serializable {
            private String title;
            private String url;
            private String thumb;
            /**
             * An int that is never set reads as 0, which is not the mini program case of 1.
             */
            private int opentype;
            private String appid;
            private boolean isshare;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getThumb() {
                return thumb;
            }

            public int getOpentype() {
                return opentype;
            }

            public String getAppid() {
                return appid;
            }

            /**
             * isshare is a boolean here, while NewsFoundationBean keeps its is_share as a string.
             */
            public boolean isIsshare() {
                return isshare;
            }
        }
    }
}
