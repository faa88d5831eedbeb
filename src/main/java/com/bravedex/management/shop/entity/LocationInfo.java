/*
 * Latitude, longitude and address holder whose public fields are also exposed through accessors.
 * The coordinates have no range check, so any double is stored.
 */
package com.bravedex.management.shop.entity;

public class LocationInfo {

    public double Latitude;
    /**
     * The getter and setter keep the LonTitude spelling, so callers must use getLonTitude and
     * setLonTitude.
     */
    public double LonTitude;
    public String Address;
    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLonTitude() {
        return LonTitude;
    }

    public void setLonTitude(double lonTitude) {
        LonTitude = lonTitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
