// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location report. The
// type codes are the SDK's own.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /** No fix could be made (no usable GPS, cell or WiFi data). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    /** The location server could not make a fix. */
    public static final int TypeServerError = 167;

    int locType;
    double longitude;
    double latitude;
    /** How far off the fix may be, in metres, and the way the device faces; a fix here has neither. */
    float radius;
    float direction;
    String province;
    String city;
    String district;
    String street;
    String country;
    /** Places around the fix; the stand-in has no place engine, so a fix comes with none. */
    List<Poi> poiList = new ArrayList<>();

    public int getLocType() {
        return locType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getCountry() {
        return country;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    /** The district's administrative code; the stand-in's fixes carry none. */
    public String getAdCode() {
        return null;
    }
}
