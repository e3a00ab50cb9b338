// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.core.PoiInfo): a place.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
