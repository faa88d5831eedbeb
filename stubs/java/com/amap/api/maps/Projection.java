// Stand-in for the AMap map SDK (native code and AMap's servers, not served): Web Mercator
// conversion between coordinates and MapView pixels for the current camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double world;

    Projection(CameraPosition camera, int width, int height, float tileSize) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        world = tileSize * Math.pow(2, camera.zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /**
     * Only the camera's target and zoom enter the conversion, so the pixels are those of a flat,
     * north-up map. AMap's own Projection also follows the camera's bearing and tilt, which this
     * CameraPosition does not carry.
     */
    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(width / 2.0 + (x(p.longitude) - x(camera.target.longitude)) * world),
                (int) Math.round(height / 2.0 + (y(p.latitude) - y(camera.target.latitude)) * world));
    }

    public LatLng fromScreenLocation(Point p) {
        return new LatLng(latitude(y(camera.target.latitude) + (p.y - height / 2.0) / world),
                (x(camera.target.longitude) + (p.x - width / 2.0) / world) * 360 - 180);
    }
}
