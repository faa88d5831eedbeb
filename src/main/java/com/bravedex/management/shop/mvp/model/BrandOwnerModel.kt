package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.norbemex.baselibrary.constants.ServerApi
import com.solsaza.baselib.network.HttpCallBack

/**
 * 品牌商: the brand owners the company works with (a list of VendorEntity).
 */
class BrandOwnerModel : BaseModel() {

    fun getBrandOwners(listener: HttpCallBack) {
        postBaseParameter(ServerApi.BRAND_OWNERS, 1, listener)
    }
}
