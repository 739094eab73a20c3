// Stand-in for Baidu's BDLocation (com.baidu.location): a location fix.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private Address address;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }
}
