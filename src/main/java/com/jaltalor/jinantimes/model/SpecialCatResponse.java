/*
 * Carries the columns of a special as a list of CateChildBean, with one entry per column,
 * alongside the shared response fields.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * The columns of a special.
 */
public class SpecialCatResponse extends BaseResponse {
    private List<CateChildBean> data;

    public List<CateChildBean> getData() {
        return data;
    }

    public void setData(List<CateChildBean> data) {
        this.data = data;
    }
}
