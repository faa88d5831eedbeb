/*
 * Static helpers for dp/px conversion, resource lookup and view inflation or lookup. Most of them
 * read from the context returned by App.getInstance(), so they must only be called once that
 * instance exists. A few take their own Context or View instead.
 */
package com.bravedex.management.shop.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bravedex.management.shop.app.App
import androidx.core.graphics.drawable.DrawableCompat

class UiUtils<E> {
    companion object {
        /**
         * Rounds to the nearest pixel by adding 0.5 before truncation: 10dp at density 2.75 gives
         * 27.5 + 0.5 = 28.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
            // Views whose layout params carry no margins are left unchanged, and requestLayout
            // makes the new margins take effect.
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(l, t, r, b)
                v.requestLayout()
            }
        }

        /**
         * The getter runs on each access, so every helper below reads App.getInstance() at call
         * time.
         */
        val context: Context
            get() = App.getInstance()

        fun getString(id: Int): String {
            return context.resources.getString(id)
        }

        fun getDrawable(id: Int): Drawable {
            return context.resources.getDrawable(id)
        }

        //颜色的获取
        fun getColor(id: Int): Int {
            return context.resources.getColor(id)
        }

        //ColorStateList
        fun getColorStateList(id: Int): ColorStateList {
            return context.resources.getColorStateList(id)
        }

        //尺寸px的获取
        fun getDimen(id: Int): Int {
            return context.resources.getDimensionPixelSize(id)
        }

        //字符串数据的获取
        fun getStringArray(id: Int): Array<String> {
            return context.resources.getStringArray(id)
        }

        fun dip2px(dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5).toInt()
        }

        fun px2dip(px: Float): Float {
            val density = context.resources.displayMetrics.density //当前屏幕的密度
            // There is no rounding here, so px2dip(dip2px(x)) can differ slightly from x.
            return px / density
        }

        fun inflate(layoutId: Int): View {
            return View.inflate(context, layoutId, null)
        }

        fun <E : View> findView(activity: Activity, id: Int): E {
            val decorView = activity.window.decorView
            return findView(decorView, id)
        }

        @JvmStatic
        fun <E : View> findView(view: View, id: Int): E {
            // The cast is unchecked, so the caller must pick a type E that matches the view with
            // this id.
            return view.findViewById<View>(id) as E
        }

        //字符串数据的获取
        fun getString(context: Context?, id: Int): String {
            // A null context yields an empty string instead of a lookup.
            var s = ""
            if (context != null) {
                s = context.resources.getString(id)
            }
            return if (s == null) "" else s
        }

        fun tintDrawable(drawable: Drawable, colors: ColorStateList): Drawable {
            var drawable = drawable
            // mutate() gives the drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTintList(drawable, colors)
            return drawable
        }
    }
}
