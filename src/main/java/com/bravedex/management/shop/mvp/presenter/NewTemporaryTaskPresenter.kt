/*
 * Loads contract and project details for a temporary task form and saves a task as new or as an
 * update. Each public method makes one call on one of three models and hands the outcome to its
 * own view callback. The contract and project lookups deliver parsed entities, while saving and
 * updating only signal success. Nothing from one response is kept for another, so the calls need
 * no fixed order.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.NewTemporaryTaskContract
import com.bravedex.management.shop.mvp.model.ContractModel
import com.bravedex.management.shop.mvp.model.ProjectModel
import com.bravedex.management.shop.mvp.model.TaskModel

class NewTemporaryTaskPresenter : BasePresenter<NewTemporaryTaskContract.View>(), NewTemporaryTaskContract.Presenter {
    private val mTaskModel = TaskModel()
    private val mProjectModel = ProjectModel()
    private val mContractModel = ContractModel()


    /**
     * The contract lookup is parsed as a ProjectEntity and passed to onShowContractDetails.
     */
    override fun getContract(contract: Int) {
        mContractModel.getContract(contract, object : OnHttpEntityListener<ProjectEntity>() {
            override fun onSucceed(tag: Any?, bean: ProjectEntity) {
                mView?.onShowContractDetails(bean)
            }
        })
    }

    override fun newTask(params: Map<String, Any>) {
        mTaskModel.newTask(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.savedSuccess()
            }
        })
    }

    /**
     * Takes the same kind of params map as newTask but reports through updateSuccess instead of
     * savedSuccess, so the view can tell creation from editing.
     */
    override fun updateTask(params: Map<String, Any>) {
        mTaskModel.updateTask(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.updateSuccess()
            }
        })

    }

    /**
     * Project details come from ProjectModel.getProjectDetail as a ShopProjectEntity and do not
     * depend on any contract already fetched.
     */
    override fun getProject(projectId: Int) {
        mProjectModel.getProjectDetail(projectId, object : OnHttpEntityListener<ShopProjectEntity>() {
            override fun onSucceed(tag: Any?, bean: ShopProjectEntity) {
                mView?.onShowProjectDetails(bean)
            }
        })
    }
}
