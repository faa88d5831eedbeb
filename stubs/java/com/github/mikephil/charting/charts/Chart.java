// Stand-in for MPAndroidChart 3.0.x (not served): the base chart View. It holds the data and the
// description, legend, x axis and marker, draws them plainly on each onDraw and highlights a
// tapped value (drawing the marker there). There is no animation engine: animateX/Y redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /** The area the data is drawn in, set on each draw. */
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<String> mLegendLabels = new ArrayList<>();
    private final List<Integer> mLegendColors = new ArrayList<>();
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mMoved;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Shows the data (null shows the no-data text) and clears any highlight. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    /** The marker is drawn at each highlighted value. */
    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /** Stored, kept in [0, 0.999]; there is no fling. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra room in dp around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    /** Highlights these values (null or empty clears) and redraws. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Draws the data inside mContent; called after calculateOffsets. */
    protected abstract void drawChart(Canvas canvas);

    /** The value at a touched point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker for this highlight points, in view pixels. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    /** A drag by (dx, dy) pixels; returns true when the chart used it. */
    protected boolean onDrag(float dx, float dy, float x, float y) {
        return false;
    }

    /** Legend items: by default each data set's label and first colour. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Sets mContent to the view less the extra offsets, the legend and minOffset on each side. */
    protected void calculateOffsets(float minOffset) {
        float left = mExtraLeft, top = mExtraTop, right = mExtraRight, bottom = mExtraBottom;
        if (hasOutsideLegend()) {
            boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
            if (horizontal) {
                float h = legendLineHeight() + mLegend.getYOffset() * 2;
                if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += h;
                else bottom += h;
            } else {
                float w = legendWidth() + mLegend.getXOffset() * 2;
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) right += w;
                else left += w;
            }
        }
        mContent.set(left + minOffset, top + minOffset, getWidth() - right - minOffset, getHeight() - bottom - minOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        // The data is recalculated on every draw, so changed entries show after invalidate alone.
        // The library recalculates only when notifyDataSetChanged is called.
        mData.notifyDataChanged();
        mLegendLabels.clear();
        mLegendColors.clear();
        collectLegend(mLegendLabels, mLegendColors);
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private boolean hasOutsideLegend() {
        return mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && !mLegendLabels.isEmpty();
    }

    private float legendLineHeight() {
        mTextPaint.setTextSize(mLegend.getTextSize());
        return Math.max(mLegend.getFormSize(), mTextPaint.getFontSpacing());
    }

    private float legendItemWidth(int i) {
        mTextPaint.setTextSize(mLegend.getTextSize());
        String label = mLegendLabels.get(i);
        return mLegend.getFormSize() + Utils.convertDpToPixel(5f) + (label == null ? 0 : mTextPaint.measureText(label));
    }

    private float legendWidth() {
        float w = 0;
        for (int i = 0; i < mLegendLabels.size(); i++) w = Math.max(w, legendItemWidth(i));
        return w;
    }

    /** Draws the legend items in a row or a column at the legend's corner. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegendLabels.isEmpty()) return;
        boolean inside = mLegend.isDrawInsideEnabled();
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        boolean right = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float lineHeight = legendLineHeight();
        int n = mLegendLabels.size();
        float blockWidth = 0;
        if (horizontal) {
            for (int i = 0; i < n; i++) blockWidth += legendItemWidth(i) + (i > 0 ? mLegend.getXEntrySpace() : 0);
        } else {
            blockWidth = legendWidth();
        }
        // A horizontal legend stays on one line however wide it gets. The library starts new lines
        // once the legend outgrows its maximum share of the chart.
        float blockHeight = horizontal ? lineHeight : n * lineHeight + (n - 1) * mLegend.getYEntrySpace();
        float areaLeft = inside ? mContent.left : 0, areaRight = inside ? mContent.right : getWidth();
        float areaTop = inside ? mContent.top : 0, areaBottom = inside ? mContent.bottom : getHeight();
        float x = right ? areaRight - mLegend.getXOffset() - blockWidth : areaLeft + mLegend.getXOffset();
        float y = top ? areaTop + mLegend.getYOffset() : areaBottom - mLegend.getYOffset() - blockHeight;

        float form = mLegend.getFormSize();
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < n; i++) {
            float cy = y + lineHeight / 2f;
            mPaint.setColor(mLegendColors.get(i));
            mPaint.setStyle(Paint.Style.FILL);
            switch (mLegend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + form / 2f, cy, form / 2f, mPaint);
                    break;
                case LINE:
                    mPaint.setStyle(Paint.Style.STROKE);
                    IDataSet<? extends Entry> set = i < mData.getDataSetCount() ? mData.getDataSetByIndex(i) : null;
                    float w = set instanceof DataSet ? ((DataSet<?>) set).getFormLineWidth() : 3f;
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(w));
                    canvas.drawLine(x, cy, x + form, cy, mPaint);
                    break;
                default:
                    canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mPaint);
            }
            String label = mLegendLabels.get(i);
            if (label != null) {
                canvas.drawText(label, x + form + Utils.convertDpToPixel(5f), cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            }
            if (horizontal) x += legendItemWidth(i) + mLegend.getXEntrySpace();
            else y += lineHeight + mLegend.getYEntrySpace();
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) return;
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // The description is placed from the view's edges less only the extra offsets. The library
        // places it from the edges of the content area instead, so it sits inside the axis labels.
        canvas.drawText(mDescription.getText(), getWidth() - mExtraRight - mDescription.getXOffset(),
                getHeight() - mExtraBottom - mDescription.getYOffset(), mTextPaint);
    }

    private void drawMarkers(Canvas canvas) {
        // A marker is drawn even when its point lies outside mContent. The library skips
        // highlights whose position falls outside the content area.
        if (mMarker == null || mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) continue;
            float[] pos = getMarkerPosition(h);
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /** A tap highlights the value under it (tapping it again clears); a drag goes to onDrag. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > slop) mMoved = true;
                if (mMoved && onDrag(x - mLastX, y - mLastY, x, y)) {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    performClick();
                    if (mHighlightPerTapEnabled && mData.isHighlightEnabled()) {
                        Highlight h = getHighlightByTouchPoint(x, y);
                        Highlight last = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
                        highlightValues(h == null || h.equalTo(last) ? null : new Highlight[]{h});
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Formats a data value for drawing, e.g. 12.34f gives "12.3". */
    protected static String formatValue(float value) {
        // Every value is drawn with one decimal here. The library's default formatter picks the
        // number of decimals from the size of the data's values.
        return Utils.formatNumber(value, 1);
    }
}
