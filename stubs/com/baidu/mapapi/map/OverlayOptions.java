package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's overlay options: what an overlay added to the map is made
 * from.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
