package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's bitmap descriptor: the picture resource of a marker.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
