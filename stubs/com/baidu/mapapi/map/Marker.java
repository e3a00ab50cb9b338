package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Plain stand-in for the Baidu map SDK's marker: a point on the map with its icon.
 */
public final class Marker extends Overlay {

    private final BitmapDescriptor icon;

    Marker(LatLng position, Bundle extraInfo, BitmapDescriptor icon) {
        super(position, extraInfo);
        this.icon = icon;
    }
}
