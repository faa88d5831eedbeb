// Stand-in for MPAndroidChart 3.0.x (not served): an axis: its range (from the data or set by the caller), label steps, formatter and lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;
    /** Label values from the last computeAxisValues, and the decimals they need. */
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mDecimals;

    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    /** Room added below and above the data range, in percent of that range. */
    protected float mSpacePercent = 0f;

    private IAxisValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private boolean mCenterAxisLabels = false;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;

    private final IAxisValueFormatter mDefaultFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return Utils.formatNumber(value, mDecimals);
        }
    };

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Fixes the minimum; the data no longer moves it. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Fixes the maximum; the data no longer moves it. */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /** Sets the range from the data's min and max, keeping a fixed minimum or maximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        float space = Math.abs(max - min) / 100f * mSpacePercent;
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : min - space;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : max + space;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /**
     * Fills mEntries with about getLabelCount() evenly spaced round values in [min, max], e.g.
     * 0..100 with 6 labels gives 0, 20, 40, 60, 80, 100. The step is never below the granularity
     * when one is set. Centred labels also fill mCenteredEntries, half a step further.
     */
    public void computeAxisValues(float min, float max) {
        double range = Math.abs(max - min);
        if (mLabelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            mCenteredEntries = new float[0];
            return;
        }
        double interval = roundToNextSignificant(range / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) interval = mGranularity;
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        if (interval <= 0) interval = 1;

        double first = Math.ceil(min / interval) * interval;
        if (mCenterAxisLabels) first -= interval;
        double last = Math.floor(max / interval) * interval;
        int n = 0;
        for (double f = first; f <= last + interval * 1e-6; f += interval) n++;
        mEntries = new float[n];
        mCenteredEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mEntries[i] = (float) (first + i * interval);
            mCenteredEntries[i] = (float) (mEntries[i] + interval / 2);
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) return 0;
        double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        double magnitude = Math.pow(10, 1 - (int) d);
        return Math.round(number * magnitude) / magnitude;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        String label = getValueFormatter().getFormattedValue(mEntries[index], this);
        return label == null ? "" : label;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter == null ? mDefaultFormatter : mValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Kept between 2 and 25. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** The smallest step between labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    /** Draws each label half a step to the right, between its value and the next. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Grid lines become dashes of lineLength with gaps of spaceLength, in pixels. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }
}
