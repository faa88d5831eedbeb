/*
 * Runs a project search for the list screen: the caller's params map goes unchanged to
 * ProjectModel.getProjects, and on success the result reaches showProjects.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.ProjectListContract
import com.bravedex.management.shop.mvp.model.ProjectModel

class ProjectListPresenter : BasePresenter<ProjectListContract.View>(), ProjectListContract.Presenter {
    private var projectModel = ProjectModel()

    override fun searchObject(params: MutableMap<String, Any>) {
        projectModel.getProjects(params, object : OnHttpEntitysListener<ShopProjectEntity>() {
            override fun onSucceed(tag: Any?, list: List<ShopProjectEntity>) {
                // toMutableList makes a new list, so the view can change its copy without touching
                // the list the listener received.
                mView?.showProjects(list.toMutableList())
            }
        })
    }
}
