// Stand-in for MPAndroidChart 3.0.x (not served): unit conversion and number formatting shared by the charts.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.text.DecimalFormat;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Formats with grouping and the given number of decimals, e.g. (1234.5f, 1) gives "1,234.5". */
    public static String formatNumber(float value, int decimals) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) pattern.append(i == 0 ? ".0" : "0");
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
