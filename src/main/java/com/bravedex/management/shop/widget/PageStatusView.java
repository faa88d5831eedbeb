package com.bravedex.management.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * Shows its content (the children from the layout) or one of the status pages registered with
 * addView(status, layout). showStatusView with a status that has no page shows the content.
 */
public class PageStatusView extends FrameLayout {

    private final SparseArray<View> statusViews = new SparseArray<>();

    public PageStatusView(Context context) {
        this(context, null);
    }

    public PageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addView(int status, @LayoutRes int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setVisibility(GONE);
        statusViews.put(status, view);
        addView(view);
    }

    public void showStatusView(int status) {
        View shown = statusViews.get(status);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (statusViews.indexOfValue(child) >= 0) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else {
                child.setVisibility(shown == null ? VISIBLE : GONE);
            }
        }
    }
}
