/*
 * One search request takes a mutable parameter map; the View receives a mutable list of
 * ShopProjectEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopProjectEntity

interface ProjectListContract {
    interface View {
        fun showProjects(data: MutableList<ShopProjectEntity>)
    }

    interface Presenter {
        fun searchObject(params: MutableMap<String, Any>)
    }
}
