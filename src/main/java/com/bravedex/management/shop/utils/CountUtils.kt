package com.bravedex.management.shop.utils

/**
 * Figures derived from two amounts (completion, per shop, per m², per person).
 */
object CountUtils {

    /** value / total, or 0 when total is 0 (e.g. no shops or no target yet). */
    @JvmStatic
    fun ratio(value: Double, total: Double): Double {
        if (total == 0.0) return 0.0
        return value / total
    }

    @JvmStatic
    fun ratio(value: Double, total: Int): Double = ratio(value, total.toDouble())
}
