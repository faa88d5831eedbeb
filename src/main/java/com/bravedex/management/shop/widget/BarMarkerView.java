/*
 * Chart popup that, for a highlighted bar, shows the name of its data set from a caller-supplied
 * title list and the bar's y value with a "元" suffix. It is positioned centred above the touched
 * point.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

import management.bravedex.com.xmcamera.R;

/**
 * 自定义MarkerView，显示不同的布局
 */
public class BarMarkerView extends MarkerView {

    private final List<String> titles;

    /**
     * Field initializers run after the super constructor has inflated the marker layout, so these
     * lookups find its views.
     */
    private TextView tvTitle = (TextView) findViewById(R.id.tv_title);
    private TextView tvValue = (TextView) findViewById(com.bravedex.management.shop.R.id.tv_value);


    public BarMarkerView(Context context, List<String> titles) {
        super(context, com.bravedex.management.shop.R.layout.bar_marker_layout);
        this.titles = titles;

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        //显示多个组名
        if (tvTitle != null) {

            // The index is checked against both ends of the list; when it is out of range, the
            // title keeps its previous text.
            if (titles != null && titles.size() > highlight.getDataSetIndex() && highlight.getDataSetIndex() > -1) {
                tvTitle.setText(titles.get(highlight.getDataSetIndex()));
            }
        }

        //显示数值（y轴的值）
        if (tvValue != null) {
            // A y value of 12.5 is shown as "12.5元".
            tvValue.setText(e.getY() + "元");
        }

    }

    @Override
    public MPPointF getOffset() {
        // Half width uses integer division: a 101-pixel-wide marker shifts left 50 and up its full
        // height, so its bottom centre meets the point.
        MPPointF offset = new MPPointF(-(getWidth() / 2), -getHeight());
        return offset;
    }
}
