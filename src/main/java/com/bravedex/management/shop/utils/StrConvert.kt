package com.bravedex.management.shop.utils

import android.util.SparseArray
import com.bravedex.management.common.bean.INameEntity

/**
 * Constant table as pickable items in key order: key → id, value → name.
 */
@JvmName("strConvertArrayOf")
fun SparseArray<String>.strConvertArray(): MutableList<INameEntity> =
    MutableList(size()) { INameEntity(keyAt(it), valueAt(it)) }

// Plain form, called as strConvertArray(XConstant.X)
fun strConvertArray(array: SparseArray<String>): MutableList<INameEntity> = array.strConvertArray()
