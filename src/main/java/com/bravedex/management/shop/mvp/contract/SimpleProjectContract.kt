/*
 * getSimpleContracts takes pop and filter Ints; results arrive as SimpleEntity items through
 * showContracts.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.SimpleEntity

interface SimpleProjectContract {
    interface View {
        fun showContracts(data: MutableList<SimpleEntity>)
    }

    interface Presenter {
        fun getSimpleContracts(pop: Int, filter: Int)
    }
}
