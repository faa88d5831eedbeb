package com.bravedex.management.common.utils

import android.app.Activity
import android.widget.TextView

import com.bravedex.management.common.R

/**
 * Sets the activity's toolbar_title text; does nothing when the layout has no such view.
 */
fun Activity.setTitleText(title:String){
    findViewById<TextView>(R.id.toolbar_title)?.apply {
        setText(title)
    }
}
