/*
 * Chart marker that runs on each touch. It looks up the quote at the entry's x index in the
 * constructor's list, shows its name and its amount plus tax, and sits centred above the point.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.widget.TextView;

import com.bravedex.management.shop.R;
import com.bravedex.management.shop.entity.QuoteOrderEntity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Marker of the one-type quote chart: the tapped bar's quote name and its tax-included amount.
 */
public class QuoteBarMarkerView extends MarkerView {

    private final List<QuoteOrderEntity> data;
    /**
     * Field initialisers run after super(), which has already inflated bar_marker_layout, so these
     * lookups find their views.
     */
    private final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
    private final TextView tvValue = (TextView) findViewById(R.id.tv_value);

    public QuoteBarMarkerView(Context context, List<QuoteOrderEntity> data) {
        super(context, R.layout.bar_marker_layout);
        this.data = data;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated, so an x of 2.7 reads index 2.
        int index = (int) e.getX();
        // Null data or an index outside the list keeps the texts from the previous touch.
        if (data != null && index >= 0 && index < data.size()) {
            QuoteOrderEntity quote = data.get(index);
            tvTitle.setText(quote.name);
            tvValue.setText((quote.amount + quote.taxAmount) + "元");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
