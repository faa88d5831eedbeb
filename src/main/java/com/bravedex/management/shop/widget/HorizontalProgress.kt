/*
 * Recolors a layered progress drawable on every draw pass. After ProgressBar draws, the drawable
 * resource is loaded again and assigned. If it is a LayerDrawable, layers 0 and 2 get fixed colors
 * when they are GradientDrawables. Because super.onDraw has already run, the drawable assigned
 * here is the one the next pass draws.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.bravedex.management.shop.R

/**
 * 自定义进度条
 */
class HorizontalProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_bar_drawable)
        if (progressDrawable is LayerDrawable) {
            // The layer indices follow the order in the resource, which needs at least three
            // layers for these lookups.
            val backgroundDrawable = (progressDrawable as LayerDrawable).getDrawable(0)
            if (backgroundDrawable is GradientDrawable) {
                backgroundDrawable.setColor(Color.parseColor("#CCCCCC"))
            }
            val thumbDrawable = (progressDrawable as LayerDrawable).getDrawable(1)
            // This local value shadows the progressDrawable property and holds only layer 2.
            val progressDrawable = (progressDrawable as LayerDrawable).getDrawable(2)
            if (progressDrawable is GradientDrawable) {
                progressDrawable.setColor(Color.parseColor("#3D62FF"))
            }
        }
    }
}
