/*
 * Serializable filter holding year and month strings, empty by default, and zone and brand ids
 * with their names.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 业绩细分
 */
class PerformanceReportFilter : Serializable {
    var year: String = ""
    var month: String = ""

    var zone: Int = 0
    var brand: Int = 0

    var zoneName: String = ""
    var brandName: String = ""
}
