// Stand-in for the AMap location SDK (native code and AMap's servers, not served). startLocation
// reports, on the main thread, the newest last-known fix of the platform LocationManager, or an
// AMapLocation with an error code when there is none or no permission; it repeats every interval
// unless the option asks for one fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        main.post(this::report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started || listener == null) return;
        listener.onLocationChanged(lastKnown());
        if (option.isOnceLocation()) started = false;
        else main.postDelayed(this::report, Math.max(1000, option.getInterval()));
    }

    private AMapLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                }
            }
        } catch (SecurityException e) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        if (best == null) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location available on this device");
        }
        AMapLocation location = new AMapLocation(best);
        // Any fix whose provider is not GPS is typed here as a Wi-Fi fix. AMap's own SDK computes
        // positions itself and can also report other types, such as cell-based fixes.
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
