package com.bravedex.management.shop.utils

import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.entity.ShopEntity

/**
 * Shops of another company that this company runs as agent (代理门店), and the functions such a
 * shop lets it use.
 */
object AgencyHelper {

    /**
     * True when the shop belongs to another company than the signed-in user's.
     */
    fun isProxyShop(shop: ShopEntity): Boolean {
        return shop.owner != 0 && !UserUtils.getInstance().compareOwner(shop.owner)
    }

    /**
     * Whether function code (1 members, 2 documents, 11/12 devices, ...) may be used on the shop.
     * Own shops allow all; for a proxy shop the granted codes are read as bits of shop.app (a guess).
     */
    fun contain(shop: ShopEntity, code: Int): Boolean {
        if (!isProxyShop(shop)) return true
        return code in 1..31 && (shop.app shr (code - 1)) and 1 == 1
    }
}
