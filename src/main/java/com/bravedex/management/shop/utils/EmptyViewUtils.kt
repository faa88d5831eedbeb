/*
 * Builds the view that lists show when they have no rows, from a Context, from a Fragment, or (for
 * Java, under the name createEmptyView) from either one passed as an argument. Every form hands
 * off to Context.getEmptyView. That function lays out a centred vertical column with an optional
 * picture above a grey 14sp caption. The fragment forms need the fragment to be attached, because
 * requireContext throws otherwise.
 */
package com.bravedex.management.shop.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/**
 * The caption used when the caller gives none of text, msg or message.
 */
private const val EMPTY_TEXT = "暂无数据"

/**
 * The view a list shows when it has no rows: an optional picture (res 0 for none) over a line of
 * text. The text may be given as text, msg or message.
 */
fun Context.getEmptyView(
    @DrawableRes res: Int = 0,
    text: String = EMPTY_TEXT,
    msg: String = text,
    message: String = msg
): View {
    // The column fills its parent and centres its children, so the picture and caption sit in the
    // middle of the empty list.
    val layout = LinearLayout(this)
    layout.orientation = LinearLayout.VERTICAL
    layout.gravity = Gravity.CENTER
    layout.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // 40dp converted to pixels for this screen; at density 3.0 that is 120px above and below, and
    // the caption gets a quarter of it (30px) on top.
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    layout.setPadding(0, padding, 0, padding)
    // A resource id of 0 means no picture, so only the caption is added.
    if (res != 0) {
        val image = ImageView(this)
        image.setImageResource(res)
        layout.addView(image)
    }
    val textView = TextView(this)
    // message is the last of the chained defaults, so it wins: text="a" alone shows "a", while
    // text="a" with message="b" shows "b".
    textView.text = message
    textView.setTextColor(Color.parseColor("#999999"))
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    textView.gravity = Gravity.CENTER
    textView.setPadding(0, padding / 4, 0, 0)
    layout.addView(textView)
    return layout
}

/**
 * The chosen caption is passed by position as text, and the Context form's defaults carry it
 * through to message.
 */
fun Fragment.getEmptyView(
    @DrawableRes res: Int = 0,
    text: String = EMPTY_TEXT,
    msg: String = text,
    message: String = msg
): View = requireContext().getEmptyView(res, message)

/**
 * The extension compiles to a static getEmptyView(Context, ...) in this same file class, so this
 * form needs another JVM name to avoid a clashing signature.
 */
@JvmName("createEmptyView")
fun getEmptyView(
    context: Context,
    @DrawableRes res: Int = 0,
    text: String = EMPTY_TEXT,
    msg: String = text,
    message: String = msg
): View = context.getEmptyView(res, message)

@JvmName("createEmptyView")
fun getEmptyView(
    fragment: Fragment,
    @DrawableRes res: Int = 0,
    text: String = EMPTY_TEXT,
    msg: String = text,
    message: String = msg
): View = fragment.requireContext().getEmptyView(res, message)
