/*
 * A ViewGroup that shows up to nine pictures in rows of three equal square cells with a 3dp gap
 * between them. setAdapter builds one ImageView per picture and asks the adapter to load it, and
 * the adapter uses the static ImageLoader shared by all grids. onMeasure sizes every visible cell
 * from the available width. onLayout then places visible children left to right, top to bottom,
 * using the size each child was measured at.
 */
package com.bravedex.management.common.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravedex.management.common.ninegrid.preview.NineGridViewClickAdapter;

/**
 * Lays its pictures out in a grid of up to three columns with square cells. The app sets one
 * ImageLoader for all grids at start-up.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    /**
     * Shared by every grid; while it is null, the adapter loads nothing into the cells.
     */
    private static ImageLoader mImageLoader;

    private final int gridSpacing;
    private NineGridViewClickAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public NineGridViewClickAdapter getAdapter() {
        return adapter;
    }

    /** One ImageView a picture (up to nine); a tap hands its index to the adapter. */
    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Pictures past the ninth get no view. An empty list leaves the grid with no children and
        // zero content height.
        for (int i = 0; i < Math.min(9, adapter.getImageInfo().size()); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> adapter.onImageItemClick(index));
            adapter.onDisplayImage(image, adapter.getImageInfo().get(i));
            addView(image);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = visibleCount();
        // Example: 330 px of content width and a 3 px gap give (330 - 6) / 3 = 108 px cells.
        // Math.max keeps a very narrow width from producing a negative size.
        int cell = Math.max(0, (width - gridSpacing * (COLUMNS - 1)) / COLUMNS);
        // Rounds up, so 4 visible pictures give 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(cellSpec, cellSpec);
            }
        }
        // Gaps fall only between rows, so 2 rows of 108 px with a 3 px gap give 219 px.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gridSpacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Uses the size each child got in onMeasure, so a measure pass must come before
            // layout.
            int cell = child.getMeasuredWidth();
            // index counts only visible children, so a GONE child leaves no hole in the grid.
            int left = getPaddingLeft() + (index % COLUMNS) * (cell + gridSpacing);
            int top = getPaddingTop() + (index / COLUMNS) * (cell + gridSpacing);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }

    private int visibleCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Loads pictures into the grid's ImageViews.
     */
    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        /**
         * A cached bitmap for the url, or null.
         */
        Bitmap getCacheImage(String url);
    }
}
