// Stand-in for MPAndroidChart 3.0.x (not served): labels whole x values with the string at that index.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    /** Value 2 gives values[2]; a fractional or out-of-range value gives "". */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size() || index != (int) value) return "";
        String label = mValues.get(index);
        return label == null ? "" : label;
    }
}
