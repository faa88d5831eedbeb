/*
 * Declares submitting a notice application from a mutable map and loading an existing one by id as
 * a CompanyMessageEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CompanyMessageEntity

interface ApplyNoticeContract {

    interface View {

        fun showApplyDetail(bean: CompanyMessageEntity)

        fun applySuccess()

    }

    interface Presenter {

        fun applyMessage(params: MutableMap<String, Any>)

        fun getApplyDetail(id: Int)

    }
}
