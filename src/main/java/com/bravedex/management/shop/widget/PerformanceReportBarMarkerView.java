package com.bravedex.management.shop.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.entity.other.BarJson;
import com.bravedex.management.shop.utils.StringConvert;

/**
 * Chart popup of the performance trend: the date with the target and the actual amount of the touched entry.
 */
public class PerformanceReportBarMarkerView extends MarkerView {
    private final TextView tvTitle;
    private final TextView tvExpect;
    private final TextView tvActual;

    public PerformanceReportBarMarkerView(Context context) {
        super(context, R.layout.performance_report_bar_marker_layout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvExpect = (TextView) findViewById(R.id.tv_expect);
        tvActual = (TextView) findViewById(R.id.tv_actual);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries without a BarJson keep the texts of the previous touch.
        if (e.getData() instanceof BarJson) {
            BarJson data = (BarJson) e.getData();
            tvTitle.setText(data.getDate());
            tvExpect.setText("目标：" + StringConvert.getNotScience(data.getExpect()) + "元");
            tvActual.setText("实际：" + StringConvert.getNotScience(data.getActual()) + "元");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
