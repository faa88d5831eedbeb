package com.norbemex.baselibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Puts a drawable beside a TextView's text (compound drawable) at its intrinsic size; the other
 * sides are cleared.
 */
public class DrawImageUtils {

    public static void setDrawTop(Context context, TextView view, @DrawableRes int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, load(context, res), null, null);
    }

    public static void setDrawLeft(Context context, TextView view, @DrawableRes int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(load(context, res), null, null, null);
    }

    public static void setDrawRight(Context context, TextView view, @DrawableRes int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, load(context, res), null);
    }

    /**
     * padding is the gap in px between the text and the drawable.
     */
    public static void setDrawRight(Context context, TextView view, @DrawableRes int res, int padding) {
        setDrawRight(context, view, res);
        view.setCompoundDrawablePadding(padding);
    }

    private static Drawable load(Context context, @DrawableRes int res) {
        return res == 0 ? null : ContextCompat.getDrawable(context, res);
    }
}
