/*
 * A white-on-red count view built entirely in code: 10sp centred text, 4dp side padding, at least
 * 16dp wide, on a red background with 8dp rounded corners.
 */
package com.bravedex.management.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red count badge; counts above 99 show "99+".
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        setPadding(pad, 0, pad, 0);
        setMinWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5222D"));
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setBackground(background);
    }

    public void setBadgeCount(int count) {
        // Example: 7 shows "7" and 150 shows "99+". Zero and negative counts are shown as they
        // are, not hidden.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
