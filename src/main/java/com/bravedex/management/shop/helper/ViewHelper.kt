/*
 * Sets the text of the view with the given id inside a container; the cast throws unless that view
 * is a TextView.
 */
package com.bravedex.management.shop.helper

import android.view.View
import android.widget.TextView
import com.bravedex.management.shop.utils.UiUtils
import kotlin.jvm.JvmStatic

object ViewHelper {

    @JvmStatic
    fun setText(container: View, viewId: Int, str: String) {
        (UiUtils.findView(container, viewId) as TextView).text = str
    }


}
