/*
 * Supplies AMap with a custom info window for a marker. getInfoWindow copies the marker's
 * position, title and snippet into fields, inflates map_infowindow_layout and fills it according
 * to the type fixed at construction. A new view is inflated on each call.
 */
package com.bravedex.management.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.app.App;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context mContext;
    private LatLng latLng;
    private String snippet;
    private String agentName;
    private final int type;

    public MapInfoWindowAdapter(int type) {
        // Uses the application singleton, so App.onCreate must already have run or this line
        // throws.
        mContext = App.getInstance().getBaseContext();
        this.type = type;
    }
    private TextView map_title;
    private TextView map_snippet;

    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null here, since getInfoWindow already supplies the whole window.
        return null;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }

    private View initView() {
        View infoWindow = getLayoutView(R.layout.map_infowindow_layout);
        map_title = (TextView) getView(infoWindow, R.id.map_title);
        map_snippet = (TextView) getView(infoWindow, R.id.map_snippet);
        setData();
        return infoWindow;
    }

    /**
     * Type 0 shows title and snippet; type 1 hides the title and shows only the snippet; any other
     * type leaves both views as inflated. Calling this before initView throws, because the views
     * are still null.
     */
    public void setData() {
        switch (type) {
            case 0:
                map_title.setText(agentName);
                map_snippet.setText(snippet);
                break;
            case 1:
                map_title.setVisibility(View.GONE);
                map_snippet.setText(snippet);
                break;
            default:
                break;
        }
    }

    public View getLayoutView(int layoutResourceId) {
        LayoutInflater layoutInflater;
        layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null root, so the view gets no layout params from a parent.
        return layoutInflater.inflate(layoutResourceId, null);
    }

    public View getView(View view, int id) {
        return view.findViewById(id);
    }
}
