// Stand-in for the AMap location SDK (native code and AMap's servers, not served): fix callback.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
