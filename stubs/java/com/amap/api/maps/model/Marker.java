// Stand-in for the AMap map SDK (native code and AMap's servers, not served): a marker on the map;
// changes redraw the map that holds it.
package com.amap.api.maps.model;

public final class Marker {
    /** What the map does when a marker changes or asks for its info window. */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        host.onMarkerChanged(this);
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
