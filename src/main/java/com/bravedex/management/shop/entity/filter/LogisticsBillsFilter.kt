/*
 * Serializable logistics-bill filter in which cutover resets the zone, brand and warehouse ids and
 * names but leaves year and type.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 物流账单
 */
class LogisticsBillsFilter(type: Int) : Serializable {
    var year: String = ""
    var zone: Int = 0
    var brand: Int = 0
    var warehouse: Int = 0               //仓库
    var type: Int = type                 //类型，1:公司

    var zoneName: String = ""
    var brandName: String = ""
    var typeName: String = ""
    var warehouseName: String = ""

    /**
     * Sets type to 1 with a matching label, while the primary constructor leaves typeName empty.
     */
    constructor() : this(1) {
        typeName = "公司"
    }


    /**
     * 切换类型，还原 filter 里的数据
     */
    fun cutover() {
        zone = 0
        brand = 0
        warehouse = 0

        zoneName = ""
        brandName = ""
        warehouseName = ""
    }
}
