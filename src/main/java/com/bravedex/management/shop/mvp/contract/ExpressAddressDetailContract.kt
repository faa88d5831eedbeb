/*
 * Pairs Int-keyed detail and delete requests with View callbacks whose names match them.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ExpressAddressEntity

interface ExpressAddressDetailContract {
    interface View {
        /**
         * bean is nullable, so implementers must handle a null detail.
         */
        fun onShowDetail(bean: ExpressAddressEntity?)
        fun onDeleteSuccess()
    }

    interface Presenter {
        fun getDetails(id: Int)
        fun deleteExpressAddresses(id: Int)
    }
}
