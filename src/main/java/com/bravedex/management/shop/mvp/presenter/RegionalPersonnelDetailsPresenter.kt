/*
 * Handles two actions on a regional person, both through one DepartmentModel: making a user the
 * manager of a department, and sending an invitation.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.RegionalPersonnelDetailsContract
import com.bravedex.management.shop.mvp.model.DepartmentModel

class RegionalPersonnelDetailsPresenter : BasePresenter<RegionalPersonnelDetailsContract.View>(),
    RegionalPersonnelDetailsContract.Presenter {


    private var departmentModel = DepartmentModel()

    override fun setDepartmentManager(department: Int, manager: Int) {
        // Only setDepartmentManager builds its listener with true; sendInvite uses the default
        // constructor. Each success triggers its own view callback and nothing else.
        departmentModel.setDepartmentManager(department, manager, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetupSuccess()
            }
        })
    }

    override fun sendInvite(user: Int) {
        departmentModel.sendInvitation(user, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSendInviteSuccess()
            }
        })

    }


}
