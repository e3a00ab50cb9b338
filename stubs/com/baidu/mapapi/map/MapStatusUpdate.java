package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's map status update: the status a map moves to.
 */
public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
