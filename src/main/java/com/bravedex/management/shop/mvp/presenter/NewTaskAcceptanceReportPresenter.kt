/*
 * Submits a new task acceptance report, or an edit of one, through AcceptanceReportModel and turns
 * the server's answer into view callbacks. Creation reads the raw response itself to pull out a
 * numeric result. Editing only needs a success signal.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewTaskAcceptanceReportContract
import com.bravedex.management.shop.mvp.model.AcceptanceReportModel
import com.bravedex.management.shop.utils.StringConvert
import com.solsaza.baselib.network.CommonResponse

class NewTaskAcceptanceReportPresenter : BasePresenter<NewTaskAcceptanceReportContract.View>(),
        NewTaskAcceptanceReportContract.Presenter {
    private var acceptanceReportModel = AcceptanceReportModel()
    override fun newAcceptanceReport(parms: Map<String, Any>) {
        acceptanceReportModel.newAcceptanceReport(parms, object : OnHttpResponseListener(true) {

            // A body that fails verification2 yields onResult(false, -1). A verified body yields
            // true plus the decoded data as an Int. It yields -1 instead when decode gives null or
            // StringConvert.isInt does not accept data, so -1 here means no usable number.
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                if (verification2(response?.body)) {
                    val result = BasePresenter.decode(response?.body)

                    // The isInt check guards toInt, which throws NumberFormatException on text
                    // that is not an integer. For example, data "42" that passes the check gives
                    // onResult(true, 42).
                    if (result != null && StringConvert.isInt(result.data)) {
                        mView?.onResult(true, result.data.toInt())
                    } else {
                        mView?.onResult(true, -1)
                    }
                } else {
                    mView?.onResult(false, -1)
                }
            }
        })
    }

    override fun setAcceptanceReport(parms: Map<String, Any>) {
        acceptanceReportModel.setAcceptanceReport(parms, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onUpdateSuccess()
            }
        })
    }

}
