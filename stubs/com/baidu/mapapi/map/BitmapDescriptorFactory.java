package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's bitmap descriptor factory.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
