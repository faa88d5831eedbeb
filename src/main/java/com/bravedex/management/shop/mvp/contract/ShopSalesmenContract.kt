/*
 * Salesmen of one shop are requested by shop id and delivered as ShopSalesmenEntity items through
 * showShopSalesmen.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopSalesmenEntity

/**
 * 营业员
 */
interface ShopSalesmenContract {
    interface View {
        fun showShopSalesmen(salesmen: List<ShopSalesmenEntity>)
    }

    interface Presenter {
        fun getShopSalesmen(shop: Int)
    }
}
