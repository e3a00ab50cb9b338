/*
 * Response wrapper pairing the BaseResponse fields with a list of DaKaHornBean entries in data,
 * which stays null until set.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

public class DaKaGroupListResponse extends BaseResponse {
	private List<DaKaHornBean> data;

	public List<DaKaHornBean> getData() {
		return data;
	}

	public void setData(List<DaKaHornBean> data) {
		this.data = data;
	}
}
