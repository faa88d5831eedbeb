/*
 * Serializable project filter pairing status, zone and brand ids, each 0 by default, with display
 * names.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

class ProjectFilter : Serializable {
    var status: Int = 0
    var zone: Int = 0
    var brand: Int = 0

    var statusName: String = ""
    var zoneName: String = ""
    var brandName: String = ""
}
