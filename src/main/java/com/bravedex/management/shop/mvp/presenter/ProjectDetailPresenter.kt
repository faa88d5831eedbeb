/*
 * Drives the project detail screen. Each method sends one request through ProjectModel or LogModel
 * and, on success, calls the matching View method with the result. No state is kept besides the
 * two models, so the methods can be called in any order. Results arrive through callbacks, not
 * return values. No error callback is overridden, so failures never reach the view from here, and
 * a reply that arrives while mView is null is dropped by the safe call.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.ProjectDetailContract
import com.bravedex.management.shop.mvp.model.LogModel
import com.bravedex.management.shop.mvp.model.ProjectModel

class ProjectDetailPresenter : BasePresenter<ProjectDetailContract.View>(), ProjectDetailContract.Presenter {
    private var projectModel = ProjectModel()
    private var logModel = LogModel()

    override fun getProjectDetail(projectId: Int) {
        projectModel.getProjectDetail(projectId, object : OnHttpEntityListener<ShopProjectEntity>() {
            override fun onSucceed(tag: Any?, bean: ShopProjectEntity) {
                mView?.showProjectDetail(bean)
            }
        })
    }

    override fun getLogs(contract: Int, account: String, offset: Int) {
        // The third argument is always 0 here; only contract, account and offset come from the
        // caller, and the returned page goes to showLogs unchanged.
        logModel.getLogs(contract, account, 0, offset, object : OnHttpEntitysListener<ProjectLogEntity>() {
            override fun onSucceed(tag: Any?, list: List<ProjectLogEntity>) {
                mView?.showLogs(list)
            }
        })
    }

    override fun likeLog(id: String) {
        logModel.likeLog(id, 0, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.likeSuccess()
            }
        })
    }

    override fun deleteProject(projectId: Int) {
        projectModel.deleteProject(projectId, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteProjectSuccess()
            }
        })
    }

    override fun finishProject(projectId: Int, date: String) {
        // finishProject and reopenProject send the same two-key map, id and date. They differ only
        // in which ProjectModel method receives the map and which view callback fires.
        val map = mutableMapOf<String, Any>()
        map["id"] = projectId
        map["date"] = date
        projectModel.finishProject(map, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.finishProjectSuccess()
            }
        })
    }

    override fun reopenProject(projectId: Int, date: String) {
        val map = mutableMapOf<String, Any>()
        map["id"] = projectId
        map["date"] = date
        projectModel.reopenContract(map, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.reopenProjectSuccess()
            }
        })
    }
}
