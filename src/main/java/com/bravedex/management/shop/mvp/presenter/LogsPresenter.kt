/*
 * Pages through work logs and lets the user like one from the list, passing each successful reply
 * to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.mvp.contract.LogsContract
import com.bravedex.management.shop.mvp.model.LogModel

class LogsPresenter:BasePresenter<LogsContract.View>(),LogsContract.Presenter {
    private var logModel:LogModel = LogModel()

    override fun getLogs(contract: Int, account: String, pop: Int, offset: Int) {
        // The four filter and paging values go straight to LogModel.getLogs, and the view gets the
        // page as received.
        logModel.getLogs(contract,account, pop, offset,object :OnHttpEntitysListener<ProjectLogEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<ProjectLogEntity>) {
                mView?.showLogs(list)
            }
        })
    }

    override fun likeLog(id: String) {
        // owner is fixed at 0 here, while LogDetailsPresenter passes its own owner value to the
        // same likeLog call.
        logModel.likeLog(id,0,object :OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.likeSuccess()
            }

        })
    }
}
