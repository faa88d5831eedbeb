/*
 * Pairs a company lookup by offset and key, and a join request, with one View callback each.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CompanEntity

interface JoinTheTeamContract {
    interface View {
        fun onShowData(data: CompanEntity)
        fun onApplySuccess()
    }

    interface Presenter {
        fun getCompany(offset: Int, key: String)
        fun joinCompany(org: String)
    }
}
