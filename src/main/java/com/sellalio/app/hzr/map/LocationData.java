/*
 * Global static store for the current location, shared by anything that reads these public fields.
 * LOC_X, LOC_Y and LOC_CITY are public and mutable, so other code can overwrite them at any time.
 * Each getter returns its field unless StringUtils.isEmpty reports it empty, and then falls back
 * to the matching Chengdu default.
 */
package com.sellalio.app.hzr.map;

import com.baidu.mapapi.model.inner.GeoPoint;
import com.sellalio.app.hzr.s.util.StringUtils;

/**
 * 位置信息
 */
public class LocationData {

    public static String  DEFAULT_P_X = "104.07253805870882";
    public static String  DEFAULT_P_Y = "30.663550037548916";

    public static String  DEFAULT_P_CITY = "成都";
    /**
     * The same default point as DEFAULT_P_Y/DEFAULT_P_X, latitude first, scaled by one million:
     * 30.66355 becomes 30663550 and 104.072538 becomes 104072538.
     */
    public static GeoPoint DEFAULT_GEO_POINT =
            new GeoPoint(30663550.0, 104072538.0);

    public static String LOC_X = DEFAULT_P_X;
    public static String LOC_Y = DEFAULT_P_Y;
    /**
     * Starts null, so getCity returns DEFAULT_P_CITY until some code assigns a city.
     */
    public static String LOC_CITY = null;

    public static String getX() {
        if (StringUtils.isEmpty(LOC_X)) {
            return DEFAULT_P_X;
        }
        return LOC_X;
    }

    public static String getY() {
        if (StringUtils.isEmpty(LOC_Y)) {
            return DEFAULT_P_Y;
        }
        return LOC_Y;
    }

    public static String getCity() {
        if (StringUtils.isEmpty(LOC_CITY)) {
            return DEFAULT_P_CITY;
        }
        return LOC_CITY;
    }
}
