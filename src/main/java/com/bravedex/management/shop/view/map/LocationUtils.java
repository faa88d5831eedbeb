/*
 * Wraps one AMap location client. register replaces any earlier client with one set for a single
 * high-accuracy fix, and destroy stops and frees it.
 */
package com.bravedex.management.shop.view.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位: register asks AMap for one high-accuracy fix and hands it to the listener; destroy stops
 * the client.
 */
public class LocationUtils {
    private AMapLocationClient mLocationClient;

    public void register(Context context, AMapLocationListener listener) {
        // The previous client is stopped first, so repeated registrations never leave two clients
        // running.
        destroy();
        // The application context keeps the client from holding the caller's activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    public void destroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
