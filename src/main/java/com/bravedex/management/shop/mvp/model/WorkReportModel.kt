/*
 * Lists work reports a page at a time and reads one report by id, both through postBaseParameter
 * with the caller's HttpCallBack.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class WorkReportModel : BaseModel() {

    fun getWorkReports(offset: Int, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        // zone is fixed at 0 and type at 1, so only the offset varies between calls.
        map["zone"] = 0
        map["type"] = 1
        map["offset"] = offset
        postBaseParameter("WorkReportsByShop", map, 1, listener)
    }

    fun getWorkReport(reportId: Int, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["id"] = reportId
        postBaseParameter("WorkReportByShop", map, 1, listener)
    }

}
