package com.bravedex.management.shop.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Colour helpers for the menu rows and status labels.
 */
object AppUiUtils {

    /**
     * Gives a menu row its coloured left block, a gradient from startColor to endColor. A row
     * that is not a TextView gets the gradient as its background instead.
     */
    fun setLeftBgColor(activity: Activity, view: View?, @ColorRes startColor: Int, @ColorRes endColor: Int) {
        view ?: return
        val block = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(ContextCompat.getColor(activity, startColor), ContextCompat.getColor(activity, endColor))
        )
        block.cornerRadius = UiUtils.dip2px(activity, 4f).toFloat()
        if (view is TextView) {
            block.setSize(UiUtils.dip2px(activity, 6f), UiUtils.dip2px(activity, 40f))
            view.setCompoundDrawablesWithIntrinsicBounds(block, null, null, null)
            view.compoundDrawablePadding = UiUtils.dip2px(activity, 12f)
        } else {
            view.background = block
        }
    }

    /**
     * The colour resource with its alpha replaced (0..255), e.g. a pale background behind a
     * status text of the same colour.
     */
    fun changeAlpha(context: Context, @ColorRes color: Int, alpha: Int): Int {
        return ColorUtils.setAlphaComponent(ContextCompat.getColor(context, color), alpha)
    }
}
