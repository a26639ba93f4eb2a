/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written for this project; positioning is a
 * device and an outside service, so this only lets the app's code run, covering only what the app calls.
 */
package com.baidu.location;

/** A location fix with its address; none is made here. */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getCountry() {
        return country;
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
}
