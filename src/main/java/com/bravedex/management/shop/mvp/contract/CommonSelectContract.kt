/*
 * Declares loading constants of a given type and a view that shows them as a mutable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ConstantEntity

interface CommonSelectContract {
    interface View {
        fun onShowConstants(constantBeans: MutableList<ConstantEntity>)
    }

    interface Presenter {
        fun getConstants(type: Int)
    }

}
