/*
 * Extends the Baidu map SDK's PoiInfo with a settable CityInfo, so a point of interest can carry
 * city information.
 */
package com.jaltalor.jinantimes.improve.main.my.community.bean;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;

public class PoiInfoCity extends PoiInfo {
    CityInfo cityInfo;

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo=cityInfo;
    }
}
