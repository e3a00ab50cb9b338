/*
 * Holds a picked place as four strings: its name, address, latitude and longitude. It is
 * Serializable, so the whole place can be written out or passed on as one object.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;

/**
 * A place picked for a post: its name, address and coordinates.
 */
public class PoiBean implements Serializable {

    private String name;
    private String location;
    /**
     * The coordinates are kept as text, not numbers, so callers must parse them and deal with null
     * or malformed values themselves.
     */
    private String loc_lat;
    private String loc_lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLoc_lat() {
        return loc_lat;
    }

    public void setLoc_lat(String loc_lat) {
        this.loc_lat = loc_lat;
    }

    public String getLoc_lng() {
        return loc_lng;
    }

    public void setLoc_lng(String loc_lng) {
        this.loc_lng = loc_lng;
    }
}
