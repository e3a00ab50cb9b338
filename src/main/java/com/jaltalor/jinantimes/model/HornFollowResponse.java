package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * A page of the followed accounts' news, with the accounts recommended to follow.
 */
public class HornFollowResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The news of the followed accounts and the recommended accounts.
     */
    public static class DataBean implements java.io.Serializable {
        private List<NewsBean> follownews;
        private List<DaKaHornBean> medias;

        public List<NewsBean> getFollownews() {
            return follownews;
        }

        public void setFollownews(List<NewsBean> follownews) {
            this.follownews = follownews;
        }

        public List<DaKaHornBean> getMedias() {
            return medias;
        }

        public void setMedias(List<DaKaHornBean> medias) {
            this.medias = medias;
        }
    }
}
