package com.bravedex.management.shop.view.quote

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * X axis labels of the quote bar charts: value i (or a centred i + 0.5) shows labels[i]; a value
 * outside the list shows nothing.
 */
class MyXFormatter(private val labels: MutableList<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        if (value < 0f) return ""
        return labels.getOrNull(value.toInt()) ?: ""
    }
}
