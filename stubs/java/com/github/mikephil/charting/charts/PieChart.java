// Stand-in for MPAndroidChart 3.0.x (not served): a pie (or ring) chart. Slices are arcs in their
// colours from rotationAngle clockwise, with an optional hole, centre text, entry labels and
// values. Dragging turns it when rotation is enabled; a tap highlights a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = Utils.convertDpToPixel(12f);
    private int mCenterTextColor = Color.BLACK;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Values are drawn as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** 0 to 255. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the radius; the band shows only when it is larger than the hole. */
    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /** In sp. */
    public void setCenterTextSize(float sp) {
        mCenterTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** Draws each entry's label on its slice. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** The older name of setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = Utils.convertDpToPixel(size);
    }

    /** Degrees clockwise from 3 o'clock where the first slice starts; 270 is the top. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Legend items: one per slice, with the entry's label and colour. */
    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        calculateOffsets(0f);
        float shift = set == null ? 0f : set.getSelectionShift();
        mCenterX = mContent.centerX();
        mCenterY = mContent.centerY();
        mRadius = Math.min(mContent.width(), mContent.height()) / 2f - shift;
        if (mRadius <= 0) return;
        float holeRadius = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
        float sum = mData.getYValueSum();

        if (set != null && sum != 0f) {
            float angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / Math.abs(sum) * 360f;
                if (sweep <= 0f) continue;
                float r = mRadius + (isHighlighted(i) ? shift : 0f);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawPath(slicePath(r, holeRadius, angle, sweep), mPaint);
                if (set.getSliceSpace() > 0f && sweep < 360f) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    // Gaps are painted as a white outline over each slice here, so they show white
                    // on any background, while MPAndroidChart leaves real gaps by narrowing each
                    // slice's angle.
                    mPaint.setStrokeWidth(set.getSliceSpace());
                    mPaint.setColor(Color.WHITE);
                    canvas.drawPath(slicePath(r, holeRadius, angle, sweep), mPaint);
                }
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                float outer = mRadius * mTransparentCircleRadiusPercent / 100f;
                Path band = new Path();
                band.addCircle(mCenterX, mCenterY, outer, Path.Direction.CW);
                band.addCircle(mCenterX, mCenterY, holeRadius, Path.Direction.CCW);
                canvas.drawPath(band, mPaint);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius, mPaint);
        }
        if (set != null && sum != 0f) drawSliceTexts(canvas, set, sum, holeRadius);
        if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            mTextPaint.setTextSize(mCenterTextSize);
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Only newline characters break the centre text here, and toString drops any styling,
            // while MPAndroidChart wraps the text to fit inside the hole and keeps styled text.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = mCenterY - (lines.length - 1) * lineHeight / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    /** A ring segment (or a wedge when there is no hole) from angle over sweep degrees. */
    private Path slicePath(float radius, float holeRadius, float angle, float sweep) {
        Path path = new Path();
        RectF outer = new RectF(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
        if (sweep >= 360f) {
            path.addCircle(mCenterX, mCenterY, radius, Path.Direction.CW);
            if (holeRadius > 0f) path.addCircle(mCenterX, mCenterY, holeRadius, Path.Direction.CCW);
            return path;
        }
        path.arcTo(outer, angle, sweep, true);
        if (holeRadius > 0f) {
            RectF inner = new RectF(mCenterX - holeRadius, mCenterY - holeRadius, mCenterX + holeRadius, mCenterY + holeRadius);
            path.arcTo(inner, angle + sweep, -sweep);
        } else {
            path.lineTo(mCenterX, mCenterY);
        }
        path.close();
        return path;
    }

    private void drawSliceTexts(Canvas canvas, IPieDataSet set, float sum, float holeRadius) {
        boolean values = set.isDrawValuesEnabled();
        if (!values && !mDrawEntryLabels) return;
        float textRadius = mDrawHole ? (mRadius + holeRadius) / 2f : mRadius * 0.7f;
        float angle = mRotationAngle;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / Math.abs(sum) * 360f;
            if (sweep <= 0f) continue;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = mCenterX + (float) Math.cos(mid) * textRadius;
            float y = mCenterY + (float) Math.sin(mid) * textRadius;
            boolean label = mDrawEntryLabels && e.getLabel() != null;
            // The label goes at the slice's text point and the value one line below it here, while
            // MPAndroidChart puts the value at that point and the label one line below.
            if (label) {
                mTextPaint.setTextSize(mEntryLabelTextSize);
                mTextPaint.setColor(mEntryLabelColor);
                canvas.drawText(e.getLabel(), x, y, mTextPaint);
            }
            if (values) {
                mTextPaint.setTextSize(set.getValueTextSize());
                mTextPaint.setColor(set.getValueTextColor());
                // The " %" suffix is added here directly, while in MPAndroidChart percent mode
                // only changes the number and a sign appears only if the value formatter adds one.
                String text = mUsePercentValues ? formatValue(e.getY() / sum * 100f) + " %" : formatValue(e.getY());
                canvas.drawText(text, x, label ? y + mTextPaint.getFontSpacing() : y, mTextPaint);
            }
            angle += sweep;
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    /** Degrees clockwise from 3 o'clock of a point around the centre. */
    private float angleOf(float x, float y) {
        float a = (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        return a < 0 ? a + 360f : a;
    }

    @Override
    protected boolean onDrag(float dx, float dy, float x, float y) {
        if (!mRotationEnabled) return false;
        setRotationAngle(mRotationAngle + angleOf(x, y) - angleOf(x - dx, y - dy));
        return true;
    }

    /** The slice under the point: x is the slice index, y its value. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set == null || sum == 0f || Math.hypot(x - mCenterX, y - mCenterY) > mRadius) return null;
        float touch = ((angleOf(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getY()) / Math.abs(sum) * 360f;
            if (touch < start) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float angle = mRotationAngle;
        int index = (int) h.getX();
        for (int i = 0; i < index && i < set.getEntryCount(); i++) angle += Math.abs(set.getEntryForIndex(i).getY()) / Math.abs(sum) * 360f;
        float sweep = index < set.getEntryCount() ? Math.abs(set.getEntryForIndex(index).getY()) / Math.abs(sum) * 360f : 0f;
        double mid = Math.toRadians(angle + sweep / 2f);
        return new float[]{mCenterX + (float) Math.cos(mid) * mRadius * 0.75f, mCenterY + (float) Math.sin(mid) * mRadius * 0.75f};
    }
}
