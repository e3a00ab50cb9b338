/*
 * Response wrapper that pairs the BaseResponse fields with a CateListData payload in data.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

public class CateListResponseModel extends BaseResponse implements Serializable{

	private CateListData data;

	public CateListData getData() {
		return data;
	}

	public void setData(CateListData data) {
		this.data = data;
	}
}
