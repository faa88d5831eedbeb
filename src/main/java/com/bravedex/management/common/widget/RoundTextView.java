/*
 * Draws a TextView's background as a single GradientDrawable with rounded corners, a fill and a
 * stroke. The constructor starts from a transparent fill and border, a 4 dp radius and a border of
 * about 1 dp, lets the rtv_* XML attributes override them, and installs the drawable.
 * setBackgroundColor and setBorderColor then change that same drawable, so the radius and border
 * width stay, and borderColor keeps the last stroke colour for getBorderColor.
 */
package com.bravedex.management.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravedex.management.common.R;

/**
 * A label on a rounded fill with an optional border. setBackgroundColor changes the fill and
 * keeps the rounding.
 */
public class RoundTextView extends AppCompatTextView {

    private GradientDrawable shape;
    private int borderWidth;
    private int borderColor;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fill = Color.TRANSPARENT;
        int border = Color.TRANSPARENT;
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // 1 dp is rounded to whole pixels and kept at least 1, e.g. density 0.4 rounds to 0 and is
        // raised to 1, while density 2.75 gives 3.
        borderWidth = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
            fill = a.getColor(R.styleable.RoundTextView_rtv_backgroundColor, fill);
            border = a.getColor(R.styleable.RoundTextView_rtv_borderColor, border);
            borderWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_borderWidth, borderWidth);
            radius = a.getDimension(R.styleable.RoundTextView_rtv_radius, radius);
            a.recycle();
        }
        shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(fill);
        // The colour is kept here so that getBorderColor can report the stroke colour last
        // applied.
        borderColor = border;
        shape.setStroke(borderWidth, border);
        setBackground(shape);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (shape == null) {
            // called by the superclass constructor before the shape exists
            super.setBackgroundColor(color);
            return;
        }
        shape.setColor(color);
        setBackground(shape);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        // The width stays the one resolved in the constructor; only the colour changes.
        borderColor = color;
        shape.setStroke(borderWidth, color);
        setBackground(shape);
    }
}
