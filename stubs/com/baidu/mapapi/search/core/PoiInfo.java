// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.core.PoiInfo): a place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
