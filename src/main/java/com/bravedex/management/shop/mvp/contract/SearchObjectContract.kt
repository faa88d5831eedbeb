/*
 * Searches by key, status and offset; matches reach the View as ShopProjectEntity items through
 * showpRojects.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopProjectEntity

interface SearchObjectContract {
    interface View {
        fun showpRojects(data:List<ShopProjectEntity>)
    }

    interface Presenter {
        fun searchObjects(key: String, status: Int, offset: Int)
    }
}
