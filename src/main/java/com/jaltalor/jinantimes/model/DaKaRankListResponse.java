package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The ranking of platform accounts.
 */
public class DaKaRankListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The accounts of one page of the ranking.
     */
    public static class DataBean implements java.io.Serializable {
        private List<DaKaHornBean> medias;

        public List<DaKaHornBean> getMedias() {
            return medias;
        }
    }
}
