package com.bravedex.management.shop.view.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德坐标转换
 */
public class AMapUtil {

    /** A "longitude,latitude" text (the form the server keeps) as a LatLng; (0,0) when it is not two parts. */
    public static LatLng getlocationLatLng(String lngLat) {
        if (lngLat == null) return new LatLng(0.0, 0.0);
        String[] split = lngLat.split(",");
        if (split.length != 2) return new LatLng(0.0, 0.0);
        return new LatLng(Double.parseDouble(split[1].trim()), Double.parseDouble(split[0].trim()));
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
