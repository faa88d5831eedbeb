/*
 * Chart marker that shows the date, type name and amount carried by a highlighted entry's BarJson
 * data, drawn centered above the point.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bravedex.management.shop.entity.other.BarJson;

import management.bravedex.com.xmcamera.R;

public class LineChartMarkerView extends MarkerView {
    private TextView tvTitle;
    private TextView tvValue;
    private TextView tvTypeName;

    public LineChartMarkerView(Context context) {
        super(context, com.bravedex.management.shop.R.layout.performance_report_line_marker_layout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvValue = (TextView) findViewById(com.bravedex.management.shop.R.id.tv_value);
        tvTypeName = (TextView) findViewById(com.bravedex.management.shop.R.id.tv_type_name);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() instanceof BarJson) {
            BarJson data = (BarJson) e.getData();
            // An empty date leaves the previous title in place instead of clearing it.
            if (!TextUtils.isEmpty(data.getDate())) {
                tvTitle.setText(data.getDate());
            }
            if (tvTypeName != null) {
                tvTypeName.setText(data.getTypeName());
            }
            if (tvValue != null) {
                tvValue.setText(data.getExpect() + "元");
            }

        }
        // The base class then re-measures and lays out the marker for the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 200x80 marker is shifted 100px left and 80px up, so its bottom center touches the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
