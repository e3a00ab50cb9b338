package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's map status update factory.
 */
public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
