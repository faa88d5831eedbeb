// Stand-in for MPAndroidChart 3.0.x (not served): the base of BarChart and LineChart. It draws the
// grid, the axes with their labels and the data inside them, and scrolls along x by dragging
// when fewer x units are visible than the axis spans. Scaling and zooming are stored only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float mVisibleXRangeMaximum = Float.NaN;
    private float mVisibleXRangeMinimum = Float.NaN;
    /** The first visible x value and the width of the visible x range. */
    protected float mViewMinX = Float.NaN;
    protected float mVisibleRange = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** Dragging scrolls along x when the visible range is narrower than the axis. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** At least this many x units are shown at once, even when the axis spans fewer. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    @Override
    public void setData(T data) {
        mViewMinX = Float.NaN;
        super.setData(data);
    }

    /** Sets the axis ranges from the data. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes get the range of all the data sets, and py maps every value by the left axis
        // alone. In the library, each axis spans only the data sets that depend on it, and each
        // set is drawn against its own axis.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Draws the bars or lines of the data set; px/py map values into mContent. */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return mContent.left + (x - mViewMinX) / mVisibleRange * mContent.width();
    }

    protected float py(float y) {
        float range = mAxisLeft.mAxisRange == 0 ? 1 : mAxisLeft.mAxisRange;
        return mContent.bottom - (y - mAxisLeft.mAxisMinimum) / range * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mData.getEntryCount() == 0) return;
        calcMinMax();
        mVisibleRange = mXAxis.mAxisRange;
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleRange > mVisibleXRangeMaximum) mVisibleRange = mVisibleXRangeMaximum;
        if (!Float.isNaN(mVisibleXRangeMinimum) && mVisibleRange < mVisibleXRangeMinimum) mVisibleRange = mVisibleXRangeMinimum;
        if (mVisibleRange <= 0) mVisibleRange = 1f;
        if (Float.isNaN(mViewMinX)) mViewMinX = mXAxis.mAxisMinimum;
        clampViewport();

        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mXAxis.computeAxisValues(mViewMinX, mViewMinX + mVisibleRange);
        calculateOffsets(Utils.convertDpToPixel(10f));
        mContent.left += yLabelRoom(mAxisLeft);
        mContent.right -= yLabelRoom(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            float h = mTextPaint.getFontSpacing() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) mContent.bottom -= h;
            else mContent.top += h;
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);

        int save = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(save);

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
    }

    private void clampViewport() {
        float max = mXAxis.mAxisMinimum + mXAxis.mAxisRange - mVisibleRange;
        mViewMinX = Math.max(mXAxis.mAxisMinimum, Math.min(mViewMinX, Math.max(mXAxis.mAxisMinimum, max)));
    }

    private float yLabelRoom(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        mTextPaint.setTextSize(axis.getTextSize());
        float w = 0;
        for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(i)));
        return w + axis.getXOffset();
    }

    private void prepareLinePaint(AxisBase axis, boolean grid) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(grid ? 0.5f : 1f));
        mPaint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        mPaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawGridLinesEnabled()) {
            prepareLinePaint(axis, true);
            for (float v : axis.mEntries) canvas.drawLine(mContent.left, py(v), mContent.right, py(v), mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            prepareLinePaint(axis, false);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(axis.getTextSize());
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - axis.getXOffset() : mContent.right + axis.getXOffset();
            float dy = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (int i = 0; i < axis.mEntries.length; i++) {
                canvas.drawText(axis.getFormattedLabel(i), x, py(axis.mEntries[i]) + dy, mTextPaint);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawXAxis(Canvas canvas) {
        XAxis axis = mXAxis;
        if (!axis.isEnabled()) return;
        boolean bottom = axis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (axis.isDrawGridLinesEnabled()) {
            prepareLinePaint(axis, true);
            for (float v : axis.mEntries) {
                float x = px(v);
                if (x >= mContent.left && x <= mContent.right) canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            prepareLinePaint(axis, false);
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        mPaint.setPathEffect(null);
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(axis.getTextSize());
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? mContent.bottom + axis.getYOffset() - mTextPaint.ascent()
                    : mContent.top - axis.getYOffset() - mTextPaint.descent();
            float[] positions = axis.isCenterAxisLabelsEnabled() ? axis.mCenteredEntries : axis.mEntries;
            for (int i = 0; i < positions.length; i++) {
                float x = px(positions[i]);
                if (x < mContent.left - 1 || x > mContent.right + 1) continue;
                canvas.drawText(axis.getFormattedLabel(i), x, y, mTextPaint);
            }
        }
    }

    @Override
    protected boolean onDrag(float dx, float dy, float x, float y) {
        // Dragging does nothing unless fewer x units are visible than the axis spans. In the
        // library, highlighting per drag is on by default, so a drag on a chart that cannot scroll
        // moves the highlight under the finger.
        if (!mDragEnabled || mVisibleRange >= mXAxis.mAxisRange || mContent.width() <= 0) return false;
        mViewMinX -= dx / mContent.width() * mVisibleRange;
        clampViewport();
        return true;
    }

    /** The entry nearest the touch along x (then along y), over all highlightable data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // A tap picks the nearest entry however far from it the touch lands. The library skips
        // entries beyond its maximum highlight distance, and then no value is highlighted.
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - x), dy = Math.abs(py(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
