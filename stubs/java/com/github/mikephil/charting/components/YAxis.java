// Stand-in for MPAndroidChart 3.0.x (not served): a vertical axis; it keeps 10 % room above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public YAxis() {
        mSpacePercent = 10f;
    }
}
