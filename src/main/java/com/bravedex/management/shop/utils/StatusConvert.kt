package com.bravedex.management.shop.utils

import android.util.SparseArray
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.StatusEntity

/**
 * Status table as pickable items in key order: key → id, text → name.
 */
@JvmName("statusConvertArrayOf")
fun SparseArray<StatusEntity>.statusConvertArray(): Array<INameEntity> =
    Array(size()) { INameEntity(keyAt(it), valueAt(it).text) }

// Plain form, called as statusConvertArray(XConstant.X)
fun statusConvertArray(array: SparseArray<StatusEntity>): Array<INameEntity> = array.statusConvertArray()

/**
 * Text table as pickable items in key order: key → id, value → name.
 */
@JvmName("strConvertArrayOf")
fun SparseArray<String>.strConvertArray(): MutableList<INameEntity> =
    MutableList(size()) { INameEntity(keyAt(it), valueAt(it)) }

// Plain form, called as strConvertArray(XConstant.X)
fun strConvertArray(array: SparseArray<String>): MutableList<INameEntity> = array.strConvertArray()
