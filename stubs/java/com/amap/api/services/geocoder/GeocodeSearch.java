// Stand-in for the AMap search SDK (geocoding runs on AMap's servers, not served). With no server
// to ask, getFromLocationNameAsyn answers on the main thread with code 1804 (network error) and a
// null result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int NO_SERVICE = 1804;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        main.post(() -> {
            if (listener != null) listener.onGeocodeSearched(null, NO_SERVICE);
        });
    }
}
