// Stand-in for the AMap map SDK (native code and AMap's servers, not served): the map behind a
// MapView. It holds the camera (centre and zoom), the markers and the listeners; there are no
// tiles, the MapView draws the markers on a plain background.
package com.amap.api.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    void setCameraPosition(CameraPosition position) {
        camera = new CameraPosition(position.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)));
        view.onMapChanged();
    }

    private float tileSize() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), tileSize());
    }

    public void moveCamera(CameraUpdate update) {
        LatLngBounds b = update.bounds;
        if (b != null) {
            if (b.southwest == null) return;
            double dx = Math.abs(Projection.x(b.northeast.longitude) - Projection.x(b.southwest.longitude));
            double dy = Math.abs(Projection.y(b.northeast.latitude) - Projection.y(b.southwest.latitude));
            double fit = Math.min((width() - 2.0 * update.padding) / (dx * tileSize()),
                    (height() - 2.0 * update.padding) / (dy * tileSize()));
            float zoom = fit > 0 && !Double.isInfinite(fit) ? (float) (Math.log(fit) / Math.log(2)) : MAX_ZOOM;
            double midY = (Projection.y(b.northeast.latitude) + Projection.y(b.southwest.latitude)) / 2;
            LatLng centre = new LatLng(Projection.latitude(midY), (b.northeast.longitude + b.southwest.longitude) / 2);
            setCameraPosition(new CameraPosition(centre, zoom));
        } else {
            setCameraPosition(new CameraPosition(update.target != null ? update.target : camera.target,
                    Float.isNaN(update.zoom) ? camera.zoom : update.zoom));
        }
    }

    /** Moves at once; there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * durationMs is ignored, and onFinish runs before this method returns, so onCancel is never
     * called. AMap's own map animates the camera over the duration and calls onFinish only when
     * the move ends, or onCancel if another move interrupts it.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.onMapChanged();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.onMapChanged();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        view.onMapChanged();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView text = new TextView(view.getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            text.setPadding(16, 8, 16, 8);
            String title = marker.getTitle() == null ? "" : marker.getTitle();
            text.setText(marker.getSnippet() == null ? title : title + "\n" + marker.getSnippet());
            window = text;
        }
        view.setInfoWindow(marker, window);
    }

    /** A tap on a marker: the listener first; unless it consumes the tap, the info window opens. */
    void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        if (marker.getTitle() != null || marker.getSnippet() != null) showInfoWindow(marker);
    }
}
