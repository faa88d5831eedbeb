/*
 * Pairs a customer lookup by String eid and an agent creation by Int id with one View callback
 * each.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.base.CustomerBean

interface NewAgentContract {
    interface View {
        fun onShowCustomer(customer: CustomerBean)
        fun newAgentSuccess()
    }

    interface Presenter {
        fun findCustomer(eid: String)
        fun newAgent(agentId: Int)
    }
}
