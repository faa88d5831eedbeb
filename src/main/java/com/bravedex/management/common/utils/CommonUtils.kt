/*
 * Holds an application Context set by init so that getString can resolve string resources. Before
 * init, getString returns an empty string.
 */
package com.bravedex.management.common.utils

import android.content.Context

object CommonUtils {

    var mContext: Context?= null

    fun init(context: Context){
        mContext = context
        println("CommonUtils init Success")
    }

    fun getString(strId:Int):String{
        mContext?.let {
            return it.resources.getString(strId)
        }
        return ""
    }
}
