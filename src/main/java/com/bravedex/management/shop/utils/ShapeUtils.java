/*
 * Recolours GradientDrawable backgrounds at run time, either the view's current background or a
 * fresh drawable from a resource. Each path mutates the drawable first, so other drawables sharing
 * the same state keep their colour.
 */
package com.bravedex.management.shop.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ShapeUtils {

    public static void setShapeColor(View v, int color) {
        if (v == null) return;
        // Assumes the background is a GradientDrawable: any other type throws ClassCastException,
        // and a view with no background throws on mutate.
        GradientDrawable gradientDrawable =
                (GradientDrawable) v.getBackground().mutate();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        }
    }

    public static void setShapeColor(Context context, View v, int drawableId, int color) {
        if (v == null) return;
        // The drawable resource must be a shape. Calling mutate before setColor keeps other users
        // of the same resource unchanged.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, drawableId);
        if (gradientDrawable != null) {
            gradientDrawable.mutate();
            gradientDrawable.setColor(color);
            v.setBackground(gradientDrawable);
        }
    }

    public static void setShapeColor(Context context, View v, int drawableId, int color, int size) {
        if (v == null) return;
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, drawableId);
        if (gradientDrawable != null) {
            gradientDrawable.mutate();
            gradientDrawable.setColor(color);
            // Also sets a square intrinsic size of size pixels on each side.
            gradientDrawable.setSize(size, size);
            v.setBackground(gradientDrawable);
        }
    }
}
