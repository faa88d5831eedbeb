/*
 * Declares loading project logs from a mutable parameter map and liking a log by string id, with
 * matching view callbacks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectLogEntity

interface DecorationLogContract {

    interface View {
        fun showLogs(logs: List<ProjectLogEntity>)
        fun likeSuccess()
    }

    interface Presenter {
        fun getLogs(params: MutableMap<String, Any>)
        fun likeLog(id: String)
    }

}
