/*
 * One request takes a mutable parameter map; the View receives a mutable list of
 * OpenShopApplyEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.OpenShopApplyEntity

interface OpenShopApplyListContract {
    interface View {
        fun onShowOpenShopApplyList(applyList: MutableList<OpenShopApplyEntity>)
    }

    interface Presenter {
        fun getApplyOpenShopList(params: MutableMap<String, Any>)
    }
}
