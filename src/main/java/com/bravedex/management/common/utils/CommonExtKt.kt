/*
 * Small toast, text and visibility helpers; toasts go through ToastUtils, so the Context receiver
 * is not used.
 */
package com.bravedex.management.common.utils

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

fun Context.showToast(content:String){
    ToastUtils.showShort(content)
}
fun Context.showToast(resId:Int){
    ToastUtils.showShort(resId)
}

/**
 * Declared on Any so it can be called unqualified inside any class.
 */
fun Any.isEmpty(str:String):Boolean{
    return  TextUtils.isEmpty(str)
}

/**
 * Null becomes an empty string.
 */
fun TextView.setText(text:String?){
    text?.apply {
        setText(text)
    } ?: setText("")
}

fun TextView.FontStyle(text:String?){
    text?.apply {
        setText(text)
    } ?: setText("")
}

/**
 * Hiding uses GONE, so the view takes no layout space.
 */
fun View.setGone(isGone:Boolean){
    visibility = if (isGone) View.GONE else View.VISIBLE
}

fun View.setVisible(isVisible:Boolean){
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
