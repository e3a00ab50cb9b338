package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Plain stand-in for the Baidu map SDK's overlay: one thing added to the map, at its point, with
 * the data its screen attached.
 */
public class Overlay {

    final LatLng position;
    final Bundle extraInfo;

    Overlay(LatLng position, Bundle extraInfo) {
        this.position = position;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
