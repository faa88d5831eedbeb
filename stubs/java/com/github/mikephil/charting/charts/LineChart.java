// Stand-in for MPAndroidChart 3.0.x (not served): a line chart; each data set is a polyline (or a smooth
// cubic curve) in its colour, optionally filled below and with circles at the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            float[] xs = new float[n], ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = px(e.getX());
                ys[i] = py(e.getY());
            }
            Path path = new Path();
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < n; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points follow the neighbours' slope at 0.2 intensity.
                    int pp = Math.max(i - 2, 0), next = Math.min(i + 1, n - 1);
                    // The intensity is fixed at 0.2 here, while MPAndroidChart reads it from the
                    // data set's cubic intensity, which only defaults to 0.2.
                    float prevDx = (xs[i] - xs[pp]) * 0.2f, prevDy = (ys[i] - ys[pp]) * 0.2f;
                    float curDx = (xs[next] - xs[i - 1]) * 0.2f, curDy = (ys[next] - ys[i - 1]) * 0.2f;
                    path.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[n - 1], mContent.bottom);
                fill.lineTo(xs[0], mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // The fill takes the line colour at a fixed alpha of 85 here, while MPAndroidChart
                // uses the data set's own fill colour and fill alpha, with 85 only as the default
                // alpha.
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, mPaint);

            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], radius, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(xs[i], ys[i], radius / 2f, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(set.getEntryForIndex(i).getY()), xs[i], ys[i] - radius - mTextPaint.descent() - 2, mTextPaint);
                }
            }
        }
    }
}
