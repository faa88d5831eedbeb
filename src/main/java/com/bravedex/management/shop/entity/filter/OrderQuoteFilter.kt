/*
 * Serializable order-quote filter holding six integer criteria, each 0 by default, with one
 * display name per criterion, plus bgn and due strings.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

class OrderQuoteFilter : Serializable {
    var zone: Int = 0
    var brand: Int = 0
    var vendor: Int = 0
    var type: Int = 0
    var outlayType: Int = 0
    var status: Int = 0
    var bgn: String = ""
    var due: String = ""

    var zoneName: String = ""
    var brandName: String = ""
    var vendorName: String = ""
    var typeName: String = ""
    var outlayTypeName: String = ""
    var statusName: String = ""
}
