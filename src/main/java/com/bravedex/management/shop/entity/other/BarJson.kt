/*
 * Mutable record pairing a date and type name with expected, actual and amount values.
 */
package com.bravedex.management.shop.entity.other

data class BarJson(
    var index: Int = 0,
    var date: String = "",
    var expect: Double = 0.0,
    var actual: Double = 0.0,
    var typeName: String = "",
    var amount: Double = 0.0
)
