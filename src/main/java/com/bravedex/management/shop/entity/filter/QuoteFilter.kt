/*
 * Serializable quote filter keeping status, type, zone and brand ids, each 0 by default, each with
 * a display name.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

class QuoteFilter : Serializable {

    var status: Int = 0
    var type: Int = 0
    var zone: Int = 0
    var brand: Int = 0

    var statusName: String = ""
    var typeName: String = ""
    var zoneName: String = ""
    var brandName: String = ""
}
