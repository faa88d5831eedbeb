// Stand-in for the AMap navigation SDK (native code and AMap's servers, not served): the route
// screen is the host's, so showRouteActivity hands the destination to whatever map app the
// device has, through a geo: intent.
package com.amap.api.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

public final class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** callback: the library's navigation-info callback; no events come from the host app. */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        Poi end = params.getEnd();
        if (end == null) return;
        String name = end.getName() == null ? "" : end.getName();
        LatLng at = end.getCoordinate();
        String uri = at == null ? "geo:0,0?q=" + Uri.encode(name)
                : "geo:" + at.latitude + "," + at.longitude + "?q=" + at.latitude + "," + at.longitude + "(" + Uri.encode(name) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AmapNavi", "no map app for " + uri);
        }
    }
}
