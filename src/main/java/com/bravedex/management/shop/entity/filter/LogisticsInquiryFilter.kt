/*
 * Serializable inquiry filter holding zone, brand and status ids, their display names, and bgn and
 * due strings.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 物流询价
 */
class LogisticsInquiryFilter : Serializable {
    var zone: Int = 0
    var brand: Int = 0
    var status: Int = 0
    var bgn: String = ""
    var due: String = ""

    var zoneName: String = ""
    var brandName: String = ""
    var statusName: String = ""
}
