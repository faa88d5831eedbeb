package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.NewDepartmentContract
import com.bravedex.management.shop.mvp.model.DepartmentModel

class NewDepartmentPresenterImpl : BasePresenter<NewDepartmentContract.View>(), NewDepartmentContract.Presenter {
    private val mModel = DepartmentModel()
    /**
     * All four arguments pass through unchanged. manager and parent already arrive as strings,
     * unlike NewAndEditRegionalPresenter, which converts its Int parent.
     */
    override fun newDepartment(name: String, manager: String, parent: String, type: Int) {
        mModel.newDepartment(name, manager, parent, type, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                this@NewDepartmentPresenterImpl.mView?.onNewSucceed()
            }
        })
    }

    /**
     * all and type are forwarded as given, and the list reaches the view only through onSucceed.
     */
    override fun getDepartments(all: Int, type: Int) {
        mModel.getDepartments(all, type, object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: List<DepartmentEntity>) {
                this@NewDepartmentPresenterImpl.mView?.onShowDepartments(list)
            }

        })
    }

}
