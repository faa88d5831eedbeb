/*
 * Creates a task and loads one project's details for a new-task screen. The two calls use separate
 * models and share no state. newTask only reports that it succeeded, while getProject passes the
 * parsed ShopProjectEntity on to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.BaseNewTaskContract
import com.bravedex.management.shop.mvp.model.ProjectModel
import com.bravedex.management.shop.mvp.model.TaskModel

class BaseNewTaskPresenter : BasePresenter<BaseNewTaskContract.View>(), BaseNewTaskContract.Presenter {


    private val mTaskModel = TaskModel()
    private val mProjectModel = ProjectModel()

    override fun newTask(params: MutableMap<String, Any>) {
        mTaskModel.newTask(params,  object : OnHttpSuccessListener(){
            // The response string res is ignored; the view learns only that the task was created.
            override fun onSuccess(tag: Any?, res: String?) {
                mView?.onNewTaskSuccess()
            }

        })
    }

    /**
     * The projectId goes to getProjectDetail unchanged, and the bean reaches onShowProject exactly
     * as parsed.
     */
    override fun getProject(projectId: Int) {
        mProjectModel.getProjectDetail(projectId, object : OnHttpEntityListener<ShopProjectEntity>() {
            override fun onSucceed(tag: Any?, bean: ShopProjectEntity) {
                mView?.onShowProject(bean)
            }
        })
    }

}
