/*
 * Turns a shop, warehouse, express address or hand-entered contact into one Serializable value
 * with a shared name, address and contact shape. Each constructor stamps its type code and copies
 * the source's id, name and contact fields.
 */
package com.bravedex.management.shop.entity.other

import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.WarehouseEntity
import java.io.Serializable

class CommonExpressAddress : Serializable {
    var objectName: String = ""
    var objectAddress: String = ""
    var contactorName: String = ""
    var contactorMobile: String = ""
    // 1: shop, 2: warehouse, 3: express address, 4: manually entered address
    var objectType: Int = 0
    var objectId: Int = 0
    /**
     * Set only from a shop or warehouse manager, and stays 0 for express and manual addresses.
     */
    var contactor: Int = 0

    constructor(bean: ExpressAddressEntity) {
        objectType = 3
        objectId = bean.id
        objectName = bean.name
        // Parts are joined with no separator, e.g. "A" + "B" + "C" + "D" gives "ABCD".
        objectAddress = bean.provinceName + bean.cityName + bean.districtName + bean.address
        contactorName = bean.contactor
        contactorMobile = bean.mobile
    }

    constructor(bean: ShopEntity) {
        objectType = 1
        objectId = bean.id
        objectName = bean.name
        objectAddress = bean.provinceName + bean.cityName + bean.districtName + bean.address
        contactor = bean.manager
        contactorName = bean.contactor
        contactorMobile = bean.telephone
    }

    constructor(bean: WarehouseEntity) {
        objectType = 2
        objectId = bean.id
        objectName = bean.name
        objectAddress = bean.provinceName + bean.cityName + bean.districtName + bean.address
        contactor = bean.manager
        contactorName = bean.contactor
        contactorMobile = bean.telephone
    }

    /**
     * This constructor leaves objectId and contactor at 0 and objectName empty.
     */
    constructor(contactorName: String, contactorMobile: String, address: String) {
        objectType = 4
        objectAddress = address
        this.contactorName = contactorName
        this.contactorMobile = contactorMobile
    }
}
