// Stand-in for the AMap 3D MapView (native renderer and AMap's tile servers, not served): a
// FrameLayout that draws its AMap's markers (their icon, or a red dot) on a plain background,
// shows one info window above its marker, pans on drag and reports marker taps.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoMarker;
    private View infoWindow;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_zoom")) {
            map.setCameraPosition(new CameraPosition(new LatLng(savedInstanceState.getDouble("amap_lat"),
                    savedInstanceState.getDouble("amap_lng")), savedInstanceState.getFloat("amap_zoom")));
        }
    }

    /** Nothing renders in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /**
     * Empty here, whereas the AMap MapView pauses its map drawing until onResume is called.
     */
    public void onPause() {
    }

    public void onDestroy() {
        setInfoWindow(null, null);
        map.markers.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("amap_lat", camera.target.latitude);
        outState.putDouble("amap_lng", camera.target.longitude);
        outState.putFloat("amap_zoom", camera.zoom);
    }

    void onMapChanged() {
        invalidate();
        placeInfoWindow();
    }

    void setInfoWindow(Marker marker, View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoMarker = marker;
        infoWindow = window;
        if (window != null) addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    private void placeInfoWindow() {
        if (infoWindow == null || infoMarker.getPosition() == null) return;
        RectF icon = bounds(infoMarker);
        infoWindow.setX(icon.centerX() - infoWindow.getWidth() / 2f);
        infoWindow.setY(icon.top - infoWindow.getHeight());
    }

    private float dotRadius() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    private RectF bounds(Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        Bitmap b = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        float w = b == null ? 2 * dotRadius() : b.getWidth();
        float h = b == null ? 2 * dotRadius() : b.getHeight();
        float left = p.x - w * marker.getAnchorU();
        float top = p.y - h * marker.getAnchorV();
        return new RectF(left, top, left + w, top + h);
    }

    private List<Marker> byZIndex() {
        List<Marker> list = new ArrayList<>();
        for (Marker m : map.markers) if (m.getPosition() != null) list.add(m);
        Collections.sort(list, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Marker m : byZIndex()) {
            RectF r = bounds(m);
            Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (b != null) {
                canvas.drawBitmap(b, r.left, r.top, null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(r.centerX(), r.centerY(), dotRadius(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger drags (which pan) and taps (which pick markers) are handled here; the
        // pinch and double-tap zoom that the AMap MapView answers by default do nothing in this
        // stub.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    Point centre = new Point((int) (getWidth() / 2f - (e.getX() - lastX)), (int) (getHeight() / 2f - (e.getY() - lastY)));
                    map.moveCamera(CameraUpdateFactory.newLatLng(map.getProjection().fromScreenLocation(centre)));
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    List<Marker> markers = byZIndex();
                    Marker hit = null;
                    for (int i = markers.size() - 1; i >= 0 && hit == null; i--) {
                        if (bounds(markers.get(i)).contains(e.getX(), e.getY())) hit = markers.get(i);
                    }
                    if (hit != null) map.onMarkerTapped(hit);
                    else setInfoWindow(null, null);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
