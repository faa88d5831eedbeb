/*
 * Loads one member's details and performs two member actions, sending an invitation and marking
 * resignation. Details come from UModel and both actions go through DepartmentModel. Each success
 * reaches the view through its own callback.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.MemberDeatilContract
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.mvp.model.UModel

class MemberDeatilPresenterImpl : BasePresenter<MemberDeatilContract.View>(), MemberDeatilContract.Presenter {

    private var uModel = UModel()
    private var departmentModel = DepartmentModel()

    override fun getDeatil(id: Int) {
        uModel.getUser(id, object : OnHttpEntityListener<UserEntity>() {
            override fun onSucceed(tag: Any?, bean: UserEntity) {
                mView?.onShowDeatil(bean)
            }
        })
    }

    override fun sendInvitation(user: Int) {
        // Both actions take only the user id; only resignation builds its listener with true.
        departmentModel.sendInvitation(user, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSendSuccess()
            }
        })
    }

    override fun memberResignation(user: Int) {
        departmentModel.resign(user, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                // The view is told only that the operation succeeded and receives no updated
                // member data.
                mView?.onOperationSuccess()
            }
        })
    }


}
