// Stand-in for Baidu's ReverseGeoCodeOption (com.baidu.mapapi.search.geocode).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    /**
     * The location is dropped here; Baidu's option keeps it.
     */
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }
}
