/*
 * Serializable repair filter that starts with status 1 and a matching preset label, while the
 * other ids default to 0 with empty names.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 店铺维修单
 */
class ShopRepairFilter : Serializable {
    var status: Int = 1
    var type: Int = 0
    var zone: Int = 0
    var brand: Int = 0
    var category: Int = 0

    var statusName: String = "未处理维修单"
    var typeName: String = ""
    var zoneName: String = ""
    var brandName: String = ""
    var categoryName: String = ""
}
