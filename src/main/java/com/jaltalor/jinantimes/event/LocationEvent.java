package com.jaltalor.jinantimes.event;

/**
 * A location fix: its province, city and district code, and the flag its request was made with.
 */
public class LocationEvent {
    public String province;
    public String city;
    public String districtId;
    public boolean succeed;

    public LocationEvent(String province, String city, String districtId, boolean succeed) {
        this.province = province;
        this.city = city;
        this.districtId = districtId;
        this.succeed = succeed;
    }
}
