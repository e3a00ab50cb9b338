/*
 * Response wrapper whose data is a flat list of MineMoreMenuResp.Data.SubData entries, reusing
 * that nested type. The list is null until it is set.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

public class MoreMenuResp extends BaseResponse {
    private List<MineMoreMenuResp.Data.SubData> data;

    public List<MineMoreMenuResp.Data.SubData> getData() {
        return data;
    }

    public void setData(List<MineMoreMenuResp.Data.SubData> data) {
        this.data = data;
    }
}
