/*
 * Serializable filter keeping zone and brand ids, both 0 by default, beside their display names.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

class DisplayShopListFilter : Serializable {

    var zone: Int = 0
    var brand: Int = 0

    var zoneName: String = ""
    var brandName: String = ""
}
