/*
 * Declares loading a common application by id and submitting a new common form from a parameter
 * map, with a view callback for each.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity

interface ApplyCommonContract {


    interface View {
        fun onApplySuccess()
        fun onShowCommonApplyDetails(bean: ApplyCommonDetailsEntity)
    }

    interface Presenter {
        fun getCommonApplyDetails(id: Int)
        fun newCommonForm(params: Map<String, Any>)
    }

}
