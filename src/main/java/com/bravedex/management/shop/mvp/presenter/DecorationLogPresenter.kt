/*
 * Feeds a project-log list screen from LogModel. getLogs forwards a caller-built filter map and
 * shows the returned entries. likeLog sends a like for one log and tells the view when it went
 * through.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.mvp.contract.DecorationLogContract
import com.bravedex.management.shop.mvp.model.LogModel

class DecorationLogPresenter : BasePresenter<DecorationLogContract.View>(), DecorationLogContract.Presenter {

    private var logModel = LogModel()


    /**
     * 根据条件获取项目日志列表
     */
    override fun getLogs(params: MutableMap<String, Any>) {
        logModel.getLogs(params, object : OnHttpEntitysListener<ProjectLogEntity>() {
            override fun onSucceed(tag: Any?, list: List<ProjectLogEntity>) {
                mView?.showLogs(list)
            }
        })
    }

    /**
     * 点赞通过之后
     */
    override fun likeLog(id: String) {
        // The second argument is fixed at 0 for every like sent from here. Unlike the other
        // listeners in these presenters, this one is built without the true flag.
        logModel.likeLog(id, 0, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.likeSuccess()
            }
        })
    }
}
