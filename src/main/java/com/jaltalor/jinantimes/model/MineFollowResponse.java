/*
 * Response wrapper holding a list of DaKaHornBean items. Unlike the menu responses, this list is
 * null until it is set.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

public class MineFollowResponse extends BaseResponse {

    private List<DaKaHornBean> data;

    public List<DaKaHornBean> getData() {
        return data;
    }

    public void setData(List<DaKaHornBean> data) {
        this.data = data;
    }

}
