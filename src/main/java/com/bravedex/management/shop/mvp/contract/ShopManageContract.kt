/*
 * Shops come from a parameter map, provinces need no argument and cities need a provinceId, both
 * as AddressEntity lists, while brands arrive as ConstantEntity items; each request has its
 * matching View callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.AddressEntity
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.ShopEntity

interface ShopManageContract {
    interface View {
        fun showShops(shops: List<ShopEntity>)
        fun showProvinces(provinces: List<AddressEntity>)
        fun showCitys(citys: List<AddressEntity>)
        fun showBrands(beans: List<ConstantEntity>)
    }

    interface Presenter {
        fun getShops(params: Map<String, Any>)
        fun getProvinces()
        fun getCitys(provinceId: Int)
        fun getBrands()
    }
}
