/*
 * A FrameLayout subclass with the standard view constructors and no behaviour of its own.
 */
package com.bravedex.management.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AppToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object
}
