/*
 * Pairs a log request with four parameters and a like request by String id with two View
 * callbacks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectLogEntity

interface LogsContract {
    interface View {
        fun showLogs(logs: MutableList<ProjectLogEntity>)
        fun likeSuccess()
    }

    interface Presenter {
        fun getLogs(contract: Int, account: String, pop: Int, offset: Int)
        fun likeLog(id: String)
    }
}
